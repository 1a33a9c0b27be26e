package com.alnonia.module_member.bean.net

/** A competition of the football lottery. */
data class SportCompetitionBean(
    var competitionId: String? = null,
    var competitionName: String? = null,
    var lotteryType: String? = null,
    var matchNumber: Int = 0,
)
