package rdc.live.lottery.entity

/** A plan the member follows: its expert, lottery, issues, unit amount and bet close time. */
data class MyGendanBean(
    var orderNo: String? = null,
    var planId: Long = 0L,
    var expertId: Long = 0L,
    var expertName: String? = null,
    var lotteryName: String? = null,
    var startIssue: String? = null,
    var endIssue: String? = null,
    var stopBetsTime: Long = 0L,
    var unitAmount: String? = null,
    var betsContent: String? = null
)
