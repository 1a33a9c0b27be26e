@file:OptIn(ExperimentalStdlibApi::class)

package com.alnonia.module_member.rxhttp.repository

import com.alnonia.module_member.bean.net.RankLiveBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.bean.AnchorRoomBean
import com.alnonia.module_member.live.bean.ChannelListBean
import com.alnonia.module_member.live.bean.LivePrizeBean
import com.alnonia.module_member.live.bean.LivePrizeSeriesBean
import com.alnonia.module_member.live.bean.LiveRoomDetailBean
import com.cv.impl.api.ApiUrl
import rdc.live.coremodel.datamodel.http.chat.LiveTokenBean
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** Live rooms: anchors, channels, categories, room details, prizes, plan subscriptions and the live token. */
object LiveRepository : BaseRepository() {

    private const val ANCHOR_CATEGORY_LIST = "/live/anchorCategoryList"
    private const val ANCHOR_CATEGORY_ROOM_LIST = "/live/anchorCategoryRoomList"
    private const val ANCHOR_ROOM_LIST = "/live/anchorRoomList"
    private const val ANCHOR_ROOM_PAGE = "/live/anchorRoomPage"
    private const val PLAN_SUBSCRIBE = "/live/planSubscribe"
    private const val LIVE_TOKEN = "/live/liveToken"
    private const val PRIZE_LIST = "/live/prizeList"
    private const val ROOM_DETAIL = "/live/roomDetail"
    private const val LIVE_PRIZE_SERIES = "/live/livePrizeSeries"
    private const val LIVE_LOTTERY_PRIZE = "/live/liveLotteryPrize"

    fun getAnchorRankList(page: Int) =
        RxHttp.get(ApiUrl.Live.anchorRankList)
            .add("page", page)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<RankLiveBean>>(typeOf<List<RankLiveBean>>().javaType))

    fun getLiveChannelList(page: Int) =
        RxHttp.get(ApiUrl.Live.channelList)
            .add("page", page)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<ChannelListBean>>(typeOf<List<ChannelListBean>>().javaType))

    fun getAnchorCategoryList(categoryView: String) =
        RxHttp.get(ANCHOR_CATEGORY_LIST)
            .add("categoryView", categoryView)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<AnchorCategoryBean>>(typeOf<List<AnchorCategoryBean>>().javaType))

    fun getAnchorCategoryRoomList(categoryView: String, liveIdList: List<AnchorCategoryBean>, page: Int, pageSize: Int) =
        RxHttp.postJson(ANCHOR_CATEGORY_ROOM_LIST)
            .add("categoryView", categoryView)
            .add("liveIdList", liveIdList)
            .add("page", page)
            .add("pageSize", pageSize)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<AnchorCategoryBean>>(typeOf<List<AnchorCategoryBean>>().javaType))

    fun getAnchorRoomList(primaryCategoryIdList: List<String>, secondaryCategoryIdList: List<String>, page: Int, pageSize: Int) =
        RxHttp.postJson(ANCHOR_ROOM_LIST)
            .add("primaryCategoryIdList", primaryCategoryIdList)
            .add("secondaryCategoryIdList", secondaryCategoryIdList)
            .add("page", page)
            .add("pageSize", pageSize)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<AnchorRoomBean>>(typeOf<List<AnchorRoomBean>>().javaType))

    fun getAnchorRoomPage(domainId: List<String>, categoryId: List<String>, sortStrategy: List<String>, page: Int) =
        RxHttp.postJson(ANCHOR_ROOM_PAGE)
            .add("domainId", domainId)
            .add("categoryId", categoryId)
            .add("sortStrategy", sortStrategy)
            .add("page", page)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<AnchorRoomBean>>(typeOf<List<AnchorRoomBean>>().javaType))

    fun planSubscribe(roomId: String, planId: String) =
        RxHttp.postJson(PLAN_SUBSCRIBE)
            .add("roomId", roomId)
            .add("planId", planId)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<String>(typeOf<String>().javaType))

    fun getPlanSubscribe(planId: String, status: String?) =
        RxHttp.postJson(PLAN_SUBSCRIBE)
            .add("planId", planId)
            .add("status", status ?: "")
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))

    fun getLiveToken(userId: String, title: String, avatar: String, imgUrl: String) =
        RxHttp.postJson(LIVE_TOKEN)
            .add("userId", userId)
            .add("title", title)
            .add("avatar", avatar)
            .add("imgUrl", imgUrl)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<LiveTokenBean>>(typeOf<BaseResponse<LiveTokenBean>>().javaType))

    fun getPrizeList() =
        RxHttp.get(PRIZE_LIST)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<LivePrizeBean>>(typeOf<List<LivePrizeBean>>().javaType))

    fun getRoomDetail(roomId: String) =
        RxHttp.get(ROOM_DETAIL)
            .add("roomId", roomId)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<LiveRoomDetailBean>(typeOf<LiveRoomDetailBean>().javaType))

    fun requestRoomDetail(roomId: String) =
        RxHttp.get(ROOM_DETAIL)
            .add("roomId", roomId)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<LiveRoomDetailBean>>(typeOf<BaseResponse<LiveRoomDetailBean>>().javaType))

    fun getLivePrizeSeries(roomId: String) =
        RxHttp.get(LIVE_PRIZE_SERIES)
            .add("roomId", roomId)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<LivePrizeSeriesBean>>(typeOf<List<LivePrizeSeriesBean>>().javaType))

    fun getLiveLotteryPrize(liveId: String) =
        RxHttp.get(LIVE_LOTTERY_PRIZE)
            .add("liveId", liveId)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<AnchorRoomBean>>(typeOf<List<AnchorRoomBean>>().javaType))
}
