package com.alnonia.module_member.bean.net.tuidan

/** A bet plan order (the expert's or a follower's) with its figures. */
data class TuiDanOrderListBean(
    var planId: String? = null,
    var orderNo: String? = null,
    var guruId: String? = null,
    var smallPlayType: String? = null,
    var bigPlayType: String? = null,
    var detailOrderNum: Int = 0,
    var detailOrderHit: Int = 0,
    var betCurrency: String? = null,
    var gainCurrency: String? = null,
    var followPopular: Int = 0,
    var orderStatus: String? = null,
    var isSettlement: Boolean = false,
    var finalProfitCurrency: String? = null,
    var betInformation: String? = null,
    var iconType: String? = null,
    var createTime: Long = 0L,
    var followAmountCurrency: String? = null,
    var guruCommission2: String? = null,
    var selfPurchasedCurrency: String? = null,
    var followCurrency: String? = null,
    var platformBountyCurrency: String? = null,
    var guruOrderInfo: TuiDanOrderListBean? = null,
    var orderNoList: MutableList<String>? = null,
    var commissionRate: String? = null,
    var canFollow: Boolean = true,
    var planSpeech: String? = null,
    var selfAmount: String? = null,
    var selfOrderProfit: String? = null,
    var awardTime: Long = 0L,
    var content: String? = null,
    var profitRate: String? = null,
    var playTypes: Int = 0,
    var securityEnum: String? = null,
    var totalAmount: String? = null,
    var selfTakeRate: String? = null,
    var guruUser: Any? = null,
    var orderDetailList: List<Any>? = null,
    /** An expert's open plans: how many and which, sports and lottery. */
    var sportsBettingSum: Int = 0,
    var lotteryEventsSum: Int = 0,
    var sportsBettingList: List<TuiDanOrderListBean>? = null,
    var lotteryEventsSumList: List<TuiDanOrderListBean>? = null,
    /** A followed order: the commission paid, its rate, the profit and the amount; the expert's name and own profit rate. */
    var followBountyCurrency: String? = null,
    var followerCommissionRate: String? = null,
    var profitAmount2: String? = null,
    var orderAmountCurrency: String? = null,
    var guruNickname: String? = null,
    var selfPurchasedRate: String? = null,
    /** Plan detail figures: the expert's commission rate, the estimated top return, lottery or sport, won amount, followers' amount and profit, the expert's commission, and my follow orders. */
    var bonusRateGuru: String? = null,
    var estimateProfitRate: String? = null,
    var isCp: Boolean = false,
    var winAmount: String? = null,
    var followAmount: String? = null,
    var followOrderProfit: String? = null,
    var guruCommission: String? = null,
    var myFollowOrderList: List<TuiDanMyMoneyBean> = emptyList(),
) {
    fun createTime(): Long = createTime

    /** Deadline text of the plan: closed or the close time. */
    fun 截止状态(): String =
        if (System.currentTimeMillis() >= awardTime) "" else java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.getDefault()).format(java.util.Date(awardTime))
}
