package com.alnonia.module_member.bean.net

/** A past draw of a lottery: issue, time, name and drawn numbers. */
data class CpHistoryInfoBean(
    var issue: String? = null,
    var lotteryTime: Long = 0L,
    var lotteryName: String? = null,
    var lotteryNo: String? = null,
)
