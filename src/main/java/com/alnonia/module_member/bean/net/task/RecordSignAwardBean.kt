package com.alnonia.module_member.bean.net.task

/** A record of a sign-in reward. */
data class RecordSignAwardBean(
    var id: String? = null,
    var checkDate: String? = null,
    var checkinType: String? = null,
    var checkinDays: String? = null,
    var couponTitles: String? = null,
    var rewardAmount: String? = null,
    var createTime: String? = null,
)
