/*
 * Drives the network state of a chat-room list screen. Each request method launches a coroutine in
 * viewModelScope, calls a repository, and publishes the outcome to one LiveData as a DataState
 * such as Start, SuccessRefresh/SuccessMore or FailRefresh/FailMore. The list requests take the
 * LiveData's current items as the previous data, refuse to start while that LiveData still holds
 * Start, and either replace or append results depending on whether a first or later page was
 * requested. refreshChatToken chains into requestOnlineRoom after a good token, and mPage is
 * paging state shared by calls to requestShareBetOrderList.
 */
package com.alnonia.module_member.heartwater.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.cv.impl.ext.toDoubleMy
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ChatRoomItemBean
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository

import com.blankj.utilcode.util.GsonUtils

import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.live.coremodel.datamodel.http.entities.hotob.LotteryOrderBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderShareBean
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean

import rxhttp.awaitResult
import rxhttp.map
import rxhttp.onStart

/**
 * Holds one LiveData per screen concern so views observe state instead of handling call results.
 * Updates run on viewModelScope's main dispatcher, which is why plain value assignment is used
 * rather than postValue.
 */
class ChatRoomListViewModel : CommViewModel() {

    //房间列表
    val chatRoomItemLiveData = MutableLiveData<DataState<List<ChatRoomItemBean>>>()

    //下注logs
    val orderListLiveData = MutableLiveData<DataState<List<ObOrderShareBean>>>()

    //开奖logs
    val lotteryOrderListLiveData = MutableLiveData<DataState<List<LotteryOrderBean>>>()

    //房间建立订单
    val buildOrderLiveData = MutableLiveData<DataState<BaseResponse<Any>>>()

    //在线情况
    val onlineRoomLiveData = MutableLiveData<DataState<List<ChatRoomItemBean>>>()

    //聊天token
    val chatTokenLiveData = MutableLiveData<DataState<String>>()

    /**
     * Last successfully loaded page of the share-bet list. Only requestShareBetOrderList reads or
     * changes it, and it is public so a caller can also reset it.
     */
    var mPage = 1

    private var chatRoomJob: Job? = null

    private var lotteryOrderJob: Job? = null

    private var shareBetOrderJob: Job? = null

    private var buildOrderJob: Job? = null

    private var mTagToken = object : TypeToken<List<ChatRoomItemBean>>() {}.type

    /**
     *  房间列表
     */
    fun requestQueryRoomList(roomName: String, roomType: String, currentPage: Int) {

        chatRoomJob?.cancel()

        // Current items, or an empty list before the first load. They are passed into every
        // following state so the UI keeps showing them while loading or after a failure.
        val oldData = chatRoomItemLiveData.value?.data
            ?: ArrayList()

        // While a request is in flight the LiveData holds Start, so a second call returns here
        // instead of sending a duplicate request. Any success or failure state replaces Start and
        // unblocks new calls.
        if (chatRoomItemLiveData.value is DataState.Start<*>) {
            return
        }

        viewModelScope.launch {

            HeartWaterRepository.requestQueryRoomList(roomName, roomType, currentPage)
                .onStart {
                    // onStart runs when the request actually begins, so Start is set inside the
                    // coroutine rather than at call time.
                    chatRoomItemLiveData.value = DataState.Start(oldData)
                }
                .awaitResult()
                .onSuccess {

                    // A full page of 20 rooms means another page may exist. For example, 20
                    // results give hasMore true and 13 give false.
                    val hasMore = it.size == 20

                    if (currentPage == 1) {
                        chatRoomItemLiveData.value = DataState.SuccessRefresh(it, hasMore)
                    } else {

                        // Appends the new page to the earlier items. SuccessMore carries both the
                        // page alone and the combined list.
                        val allData = (oldData + it).toList()
                        chatRoomItemLiveData.value = DataState.SuccessMore(it, allData, hasMore)

                    }

                }.onFailure {

                    // Failure keeps oldData and only tells a first-page failure from a later-page
                    // one. This lets the UI choose between a full error and a load-more error.
                    if (currentPage == 1) {
                        chatRoomItemLiveData.value =
                            DataState.FailRefresh(oldData, it)
                    } else {
                        chatRoomItemLiveData.value =
                            DataState.FailMore(oldData, it)
                    }

                }

        }

    }


    /**
     *      热水任务房间开奖历史
     */
    fun requestOrderList(
        status: String,
        seriesTag: String,
        orderNo: String = NPStringFog.decode(""),
        queryDate: Long = 0,
        rateType: String = NPStringFog.decode(""),
    ) {

        lotteryOrderJob?.cancel()

        val oldData = lotteryOrderListLiveData.value?.data
            ?: ArrayList()

        if (lotteryOrderListLiveData.value is DataState.Start<*>) {
            return
        }

        viewModelScope.launch {

            HeartWaterRepository.requestOrderList(
                status,
                seriesTag,
                orderNo,
                queryDate,
                rateType
            )
                .onStart {
                    lotteryOrderListLiveData.value = DataState.Start(oldData)
                }
                .awaitResult()
                .onSuccess {

                    val limitMin = it.filter { it.orderAmount.toDoubleMy() >= 10 }

                    // A non-blank orderNo marks a continuation request, so results are appended;
                    // an empty orderNo reloads from scratch. hasMore is false in both branches, so
                    // this list never reports further pages.
                    if (orderNo.isNotBlank()) {

                        //加载更多
                        val allData = (oldData + limitMin).toList()

                        lotteryOrderListLiveData.value =
                            DataState.SuccessMore(limitMin, allData, false)

                    } else {

                        lotteryOrderListLiveData.value =
                            DataState.SuccessRefresh(limitMin, false)
                    }

                }.onFailure {

                    if (orderNo.isNotBlank()) {

                        lotteryOrderListLiveData.value =
                            DataState.FailMore(oldData, it)
                    } else {
                        lotteryOrderListLiveData.value =
                            DataState.FailRefresh(oldData, it)
                    }

                }

        }


    }


    fun requestOrderDetail(
        lotteryId: String?,
        playClassTag: String?,
        betNumber: String?
    ): LiveData<BaseItemsResponse<List<BetRecordBean>>> {

        // A fresh LiveData is created per call, independent of the shared fields, so the caller
        // must observe the returned instance.
        val orderDetailLiveData = MutableLiveData<BaseItemsResponse<List<BetRecordBean>>>()

        viewModelScope.launch {

            HeartWaterRepository.requestOrderDetail(lotteryId, playClassTag, betNumber)
                .awaitResult()
                .onSuccess {
                    orderDetailLiveData.value = it
                }.onFailure {
                    // Failure is delivered as a null value rather than an error state, so
                    // observers must handle null.
                    orderDetailLiveData.value = null
                }

        }
        return orderDetailLiveData
    }


    /**
     *  建議跟單
     */
    fun requestShareBetOrderList(mid: String, loadMore: Boolean) {

        shareBetOrderJob?.cancel()

        val oldData = orderListLiveData.value?.data
            ?: ArrayList()

        if (orderListLiveData.value is DataState.Start<*>) {
            return
        }

        viewModelScope.launch {

            // Load-more asks for the page after mPage, while a refresh always asks for page 1.
            val page = if (loadMore) mPage + 1 else 1

            Ob9bDataRepository
                .getShareBetOrderList(roomType = RoomType._彩票, midOrLidOrRoomid = mid, currentPage = page)
                .onStart {
                    orderListLiveData.value = DataState.Start(oldData)
                }.map { list ->
                    list.forEach {

                        // map runs before awaitResult delivers the list, so each item is prepared
                        // before onSuccess sees it. Items carrying matchInfo get that JSON parsed
                        // into a LotteryOrderBean.
                        it.isMyOrder = false

                        if (it.matchInfo != null) {

                            val orderBean =
                                GsonUtils.fromJson(it.matchInfo, LotteryOrderBean::class.java)

                            it.lotteryOrderBean = orderBean

                            // keep the selection state of the same order from the previous list
                            val isSel =
                                oldData.firstOrNull { ele -> ele.lotteryOrderBean?.orderNo == orderBean.orderNo }

                            // Selection is carried over by matching orderNo against oldData. This
                            // also applies on refresh, because oldData then holds the previous
                            // list; items not found there start unselected.
                            it.isSel = isSel?.isSel ?: false

                        }
                    }
                    list
                }
                .awaitResult()
                .onSuccess {

                    if (loadMore) {

                        // mPage advances only after a successful load-more, so a failed load-more
                        // retries the same page next time.
                        mPage++
                        val data = (oldData + it).toList()

                        orderListLiveData.value =
                            DataState.SuccessMore(
                                it,
                                data,
                                it.size == 20
                            )

                    } else {

                        // A successful refresh resets paging, so the next load-more asks for page
                        // 2.
                        mPage = 1
                        orderListLiveData.value =
                            DataState.SuccessRefresh(
                                it,
                                it.size == 20
                            )

                    }

                }.onFailure {

                    if (loadMore) {
                        orderListLiveData.value = DataState.FailMore(oldData, it)
                    } else {
                        orderListLiveData.value = DataState.FailRefresh(oldData, it)
                    }

                }

        }
    }


    fun refreshChatToken(type: RoomType, getOnlineRoom: Boolean, roomId: List<String>) {

        val oldData = chatTokenLiveData.value?.data

        if (chatTokenLiveData.value is DataState.Start<*>) {
            return
        }

        viewModelScope.launch {

            MainRepository.getChatToken()
                .onStart {
                    chatTokenLiveData.value = DataState.Start(oldData)
                }
                .awaitResult()
                .onSuccess {

                    // Success needs both code 200 and non-null data. Any other response becomes
                    // FailRefresh even though the network call itself succeeded.
                    if (it.code == 200 && it.data != null) {

                        val imToken = it.data.toString()

                        // When a user is logged in, the token is written into the stored login
                        // bean so other readers of UserManager see it. The LiveData is updated
                        // either way.
                        val userInfo = UserManager.myLoginBean
                        if (userInfo != null) {
                            userInfo.imToken = imToken
                            UserManager.setMyLoginBean(NPStringFog.decode(""), userInfo)
                        }

                        chatTokenLiveData.value = DataState.SuccessRefresh(imToken, false)

                        // Online counts are fetched only after a good token and only when the
                        // caller asks for them.
                        if (getOnlineRoom) requestOnlineRoom(type, roomId.toTypedArray())

                    } else {
                        chatTokenLiveData.value = DataState.FailRefresh(oldData, Throwable(NPStringFog.decode("")))
                    }

                }.onFailure {

                    chatTokenLiveData.value = DataState.FailRefresh(oldData, it)

                }

        }

    }


    //在線人數
    fun requestOnlineRoom(type: RoomType, roomId: Array<String>) {

        viewModelScope.launch {

            MainRepository.onlineRoom(roomId)
                .awaitResult()
                .onSuccess {

                    // The result is always flagged hasMore true. Failures are ignored, so
                    // onlineRoomLiveData keeps its previous value.
                    onlineRoomLiveData.value =
                        DataState.SuccessRefresh(it, true)

                }.onFailure {

                }

        }

    }


    /**
     *     建立聊天訂單/房間
     */
    fun requestBuildOrder(coinId: String, orderNo: String, times: String) {

        buildOrderJob?.cancel()

        // Unlike the list requests there is no Start guard, so repeated calls each send a request.
        viewModelScope.launch {

            HeartWaterRepository.requestBuildOrder(coinId, orderNo, times)
                .onStart {
                    buildOrderLiveData.value = DataState.Start(null)
                }
                .awaitResult()
                .onSuccess {

                    // A non-200 code is turned into a failure whose Throwable carries the server's
                    // msg.
                    if (it.code == 200) {
                        buildOrderLiveData.value =
                            DataState.SuccessRefresh(it, false)
                    } else {
                        buildOrderLiveData.value =
                            DataState.FailRefresh(null, Throwable(it.msg))
                    }

                }.onFailure {

                    buildOrderLiveData.value =
                        DataState.FailRefresh(null, it)

                }

        }

    }


}
