package rdc.live.coremodel.datamodel.http.entities.hotob

/**
 * An order offered for sharing in a chat room: who placed it and the order itself, a sports order
 * ([orderBean], from [matchInfo]) or a lottery order ([lotteryOrderBean]).
 */
class ObOrderShareBean(
    var memberId: String? = null,
    var vipLevel: Int = 0,
    var vipLog: String? = null,
    var nickname: String? = null,
    var memberType: Int = 0,
    var avatar: String? = null,
    orderListBean: ObOrderListBean? = null,
    var lotteryOrderBean: LotteryOrderBean? = null,
) {
    /** Id of the shared order. */
    var id: String? = null

    /** The order as JSON, as the server lists it. */
    var matchInfo: String? = null

    var orderBean: ObOrderListBean? = orderListBean

    /** Shown in the "my orders" part. */
    var myOrder: Boolean = false

    var isMyOrder: Boolean
        get() = myOrder
        @JvmName("setIsMyOrder")
        set(value) {
            myOrder = value
        }

    @get:JvmName("getSelState")
    @set:JvmName("setSelState")
    var isSel: Boolean = false

    fun isSel(): Boolean = isSel

    fun setSel(sel: Boolean) {
        isSel = sel
    }
}
