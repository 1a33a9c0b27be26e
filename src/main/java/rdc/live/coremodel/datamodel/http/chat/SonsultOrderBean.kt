package rdc.live.coremodel.datamodel.http.chat

/** An order the member asks customer service about, as the chat shows it: number, kind, state, amounts, issue, time, name and result. */
data class SonsultOrderBean(
    var orderNo: String? = null,
    var orderType: String? = null,
    var status: String? = null,
    var amount: String? = null,
    var amount2: String? = null,
    var issueNo: String? = null,
    var dateTime: Long = 0L,
    var lotteryType: String? = null,
    var orderName: String? = null,
    var footballType: String? = null,
    var betResult: String? = null,
    var topUpChannel: String? = null
)
