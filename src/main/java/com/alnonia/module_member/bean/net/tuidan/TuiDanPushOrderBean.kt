package com.alnonia.module_member.bean.net.tuidan

/** A bet plan to push: the orders it is made of, rates, texts and amounts. */
data class TuiDanPushOrderBean(
    var orderNos: List<String>? = null,
    var ratePer: String? = null,
    var title: String? = null,
    var rewardPer: Double = 0.0,
    var orderLotteryType: String? = null,
    var lotteryName: String? = null,
    var betCounts: Int = 0,
    var ppRate: Double = 0.0,
    var paybackAmount: String? = null,
    var orderAmount: String? = null,
    var buyMoney: String? = null,
    var orderNo: String? = null,
    var orderNoList: List<String>? = null,
    var matchIds: String? = null,
    var securityType: String? = null,
    var schemaSpeech: String? = null,
    var bonusRateGuru: String? = null,
    var smallPlayType: String? = null,
    var betInformation: String? = null,
    var estimateProfitRate: String? = null,
    var canWinMoney: String? = null,
    var followShowMoney: String? = null,
)
