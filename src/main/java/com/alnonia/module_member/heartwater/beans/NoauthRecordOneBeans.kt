package com.alnonia.module_member.heartwater.beans

/** A lottery's current issue and its last draw, readable without login. */
class NoauthRecordOneBeans(
    val lotteryId: String? = null,
    val issue: String? = null,
    val lotteryTime: String? = null,
    val lastIssue: String? = null,
    val lastLotteryNo: String? = null,
    val lastLotteryTime: Long = 0L
)
