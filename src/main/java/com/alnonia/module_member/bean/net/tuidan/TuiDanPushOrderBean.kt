package com.alnonia.module_member.bean.net.tuidan

/** A bet plan to push: the orders it is made of, rates, texts and amounts. */
data class TuiDanPushOrderBean(
    var orderNos: String? = null,
    var ratePer: Int = 0,
    var title: String? = null,
    var rewardPer: Double = 0.0,
    var orderLotteryType: String? = null,
    var lotteryName: String? = null,
    var betCounts: List<String>? = null,
    var ppRate: Double = 0.0,
    var paybackAmount: Double = 0.0,
    var orderAmount: Double = 0.0,
    var buyMoney: Double? = null,
    var orderNo: String? = null,
    var orderNoList: List<String>? = null,
    var matchIds: List<String>? = null,
    var securityType: String? = null,
    var schemaSpeech: String? = null,
    var bonusRateGuru: String? = null,
    var smallPlayType: String? = null,
    var betInformation: String? = null,
    var estimateProfitRate: String? = null,
    var canWinMoney: String? = null,
    var followShowMoney: String? = null,
)
