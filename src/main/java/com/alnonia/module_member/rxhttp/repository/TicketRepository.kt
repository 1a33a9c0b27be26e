package com.alnonia.module_member.rxhttp.repository

import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.cv.impl.bean.TicketInfoBean
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** The member's coupons: the pages of one status, and those usable for an order about to be placed. */
@OptIn(ExperimentalStdlibApi::class)
object TicketRepository {

    private const val TICKET_LIST = "/coupon/list"
    private const val TICKET_USABLE = "/coupon/usable"

    /** Page [page] of the coupons with status [status] (1 unused, 2 used, 3 expired) for the scope [scope], of type [type] (0 all). */
    fun getTicketByType(status: Int, scope: Int, page: Int, pageSize: Int, type: Int = 0) =
        RxHttp.get(TICKET_LIST)
            .add("couponStatus", status)
            .add("couponScope", scope)
            .add("couponType", type)
            .add("pageNum", page)
            .add("pageSize", pageSize)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<MutableList<TicketInfoBean>?>>(typeOf<BaseItemsResponse<MutableList<TicketInfoBean>?>>().javaType))

    /** Page [page] of the coupons usable for a bet of [amount] (in the currency of [rate]) on the given game, play, matches or room. */
    fun getUsableTicket(
        type: Int, lotteryId: String, playClassTag: String, matchIds: List<String>, roomId: String,
        rate: Double, amount: String, page: Int, pageSize: Int,
    ) = RxHttp.get(TICKET_USABLE)
        .add("couponScope", type)
        .add("lotteryId", lotteryId)
        .add("playClassTag", playClassTag)
        .add("matchIds", matchIds.joinToString(","))
        .add("roomId", roomId)
        .add("rate", rate)
        .add("amount", amount)
        .add("pageNum", page)
        .add("pageSize", pageSize)
        .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<MutableList<TicketInfoBean>?>>(typeOf<BaseItemsResponse<MutableList<TicketInfoBean>?>>().javaType))
}
