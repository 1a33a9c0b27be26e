package com.alnonia.module_member.live.bean

/** A lottery being drawn live. */
class LivePrizeBean {
    var lotteryId: String? = null
    var lotteryName: String? = null
    var seriesTag: String? = null
    var seriesName: String? = null
    var issue: String? = null
    var icon: String? = null
    var lotteryTime: Long = 0
    var systemTime: Long = 0
}
