package com.alnonia.module_member.bean.net.tuidan

/** A bet plan of the plan list. */
data class TuiDanHomeOrderBean(
    var planId: String? = null,
    var guruId: String? = null,
    var avatar: String? = null,
    var nickname: String? = null,
    var continuousHit: Int = 0,
    var profitRate: String? = null,
    var estimateProfitRate: String? = null,
    var followPopular: Int = 0,
    var isCp: Boolean = false,
    var betInformation: String? = null,
    var planSpeech: String? = null,
    var selfAmount: String? = null,
    var smallPlayType: String? = null,
    var hasFollowed: Boolean = false,
    var endTime: Long = 0L,
    /** The expert has more plans than the one listed (a tap on "more" lists them below). */
    var morePlan: Boolean = false,
) {
    fun endTime(): Long = endTime
}
