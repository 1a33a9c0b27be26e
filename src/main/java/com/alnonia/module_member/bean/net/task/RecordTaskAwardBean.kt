package com.alnonia.module_member.bean.net.task

/** A record of a task reward. */
data class RecordTaskAwardBean(
    var activityTitle: String? = null,
    var isDaily: String? = null,
    var modeType: String? = null,
    var checkinType: String? = null,
    var couponTitles: String? = null,
    var rewardAmount: String? = null,
    var memberCouponIds: String? = null,
    var checkinDays: String? = null,
    var createTime: String? = null,
)
