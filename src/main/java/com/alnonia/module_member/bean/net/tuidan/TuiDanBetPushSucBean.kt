package com.alnonia.module_member.bean.net.tuidan

/** A bet plan just pushed by an expert. */
data class TuiDanBetPushSucBean(
    var planId: String? = null,
    var orderNo: String? = null,
    var endTime: Long = 0L,
    var planSpeech: String? = null,
    var orderStatus: String? = null,
    var estimateProfitRate: String? = null,
    var followPopular: Int = 0,
    var securityType: String? = null,
    var bigPlayType: String? = null,
    var smallPlayType: String? = null,
    var selfAmount: String? = null,
    var bonusRateGuru: String? = null,
)
