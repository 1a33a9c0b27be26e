package rdc.live.coremodel.datamodel.http.chat

import com.google.gson.annotations.SerializedName
import rdc.live.coremodel.datamodel.http.entities.hotob.LotteryOrderBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderListBean
import rdc.live.coremodel.datamodel.websocket.chat.GiftData

/**
 * One chat message of a room (sports, lottery, live, service): sender, text or image, and by its kind the
 * shared order, red envelope, task share, mute or gift it carries. [extras] is the message's extra JSON,
 * parsed by the screens into [extrasBean] / [data] / [orderBean].
 */
class ObChatBean(
    var avatar: String? = null,
    var vipLevel: Int = 0,
    var content: String? = null,
    var chatType: Int = 0,
    typeMsg: Int = 0,
    var msgType: Int = 0,
    var nickname: String? = null,
    var lv: Int = 0,
    var msgUserName: String? = null,
    var from: String? = null,
    /** 0 sending, 1 sent, 2 failed. */
    var sendStatus: Int = 0,
    var timestamp: Long = 0L,
    var memberId: String? = null,
    var memberName: String? = null,
    var memberAccno: String? = null,
) {
    /** The message's kind; a message made with only [msgType] (the service chat's own notes and FAQ) has that. */
    var typeMsg: Int = typeMsg
        get() = if (field != 0) field else msgType
    var id: String? = null
    var msgUid: String? = null
    var memberType: Int = 0
    var vipLog: String? = null
    var rankInRoom: String? = null
    var type: Int = 0
    var title: String? = null
    var contentToHtml: String? = null

    var imgUrl: String? = null
    var imgW: Int = 0
    var imgH: Int = 0

    var extras: String? = null
    var extrasBean: ObChatBean? = null
    var data: ObChatBean? = null
    var replayInfo: ObChatBean? = null
    var faqList: MutableList<ObChatBean>? = null

    var replayId: String? = null
    var replayUserId: String? = null
    var replayNickName: String? = null
    var replayContent: String? = null

    /** End of a mute (millis). */
    var expireTime: Long = 0L

    /** A gift message's gift (accessors only, so that `msg` in a caller's scope stays the caller's). */
    @SerializedName("msg")
    private var giftMsg: GiftData? = null

    fun getMsg(): GiftData? = giftMsg

    fun setMsg(msg: GiftData?) {
        giftMsg = msg
    }

    var orderNo: String? = null
    /** A shared order as it comes in the message; screens turn it into a [LotteryOrderBean]. */
    var orderBean: Any? = null
    var sportOrder: ObOrderListBean? = null
    var order: TaskBean? = null
    /** The order a customer-service message is about, read from its extras. */
    var orderRecord: SonsultOrderBean? = null

    val lotteryOrder: LotteryOrderBean?
        get() = orderBean as? LotteryOrderBean

    /** A win message's amount and coin. */
    var winAmount: String? = null
    var currencyName: String? = null

    val showWin: Pair<Double, String>
        get() = Pair(winAmount?.trim()?.toDoubleOrNull() ?: 0.0, currencyName ?: "")

    // red envelope
    var redId: String? = null
    var redTitle: String? = null
    /** 1 open, 2 all taken, 3 expired. */
    var receiveStatus: Int = 0
    var receiveNum: String? = null
    var sendMemberId: String? = null
    var sendNickName: String? = null
    var receiveMemberId: String? = null
    var receiveNickName: String? = null
    /** The member has opened this envelope. */
    var meOpeRedEnvelope: Boolean = false

    // task share
    var activityType: String? = null
    var activityTitle: String? = null
    var createTime: String? = null
    var couponTitles: String? = null
    var fullCouponTitles: String? = null
    var amountRolling: String? = null
    var fullAmountRolling: String? = null
    @SerializedName("isDaily")
    var daily: Int = 0

    fun isDaily(): Int = daily

    private fun red(): ObChatBean = extrasBean ?: this

    fun 红包是否被领完(): Boolean = red().receiveStatus == 2

    fun 红包是否过期(): Boolean {
        val red = red()
        return red.receiveStatus == 3 || (red.expireTime > 0L && red.expireTime < System.currentTimeMillis())
    }

    fun 我是否领取(): Boolean = red().meOpeRedEnvelope
}
