package com.alnonia.module_member.bean.net.ob

/** A match of a prediction plan. */
data class ObPlanDetailListBean(
    var matchTime: Long = 0L,
    var issueNum: String? = null,
    var matchType: String? = null,
    var isFinishMatch: String? = null,
    var homeTeamName: String? = null,
    var awayTeamName: String? = null,
    var homeTeamLogo: String? = null,
    var awayTeamLogo: String? = null,
    var competitionName: String? = null,
    var isInterest: String? = null,
    var homeScore: String? = null,
    var awayScore: String? = null,
    var plate: String? = null,
    var attr: List<ObPlanOptionsBean>? = null,
    var additionalGift: List<ObPlanOptionsOtherBean>? = null,
    var vsHistoryList: List<com.alnonia.module_member.bean.net.b9.Ob9bZhanJiHistoryBean>? = null,
)
