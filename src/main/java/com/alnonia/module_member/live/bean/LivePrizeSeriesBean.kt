package com.alnonia.module_member.live.bean

/** A lottery of a live room's series. */
class LivePrizeSeriesBean {
    var lotteryId: String? = null
    var lotteryName: String? = null
    var seriesTag: String? = null
    var issue: String? = null
    var icon: String? = null
}
