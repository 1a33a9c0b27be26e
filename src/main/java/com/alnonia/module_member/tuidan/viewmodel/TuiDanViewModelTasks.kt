package com.alnonia.module_member.tuidan.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentBottomBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentEmptyBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentSizeBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanPushOrderBean
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.rxhttp.repository.GreatgodRepository
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import rxhttp.wrapper.coroutines.Await

/* The bet plans' view model's requests. */

internal suspend fun requestTuiDanPushRequest(body: TuiDanPushOrderBean, vm: TuiDanViewModel) {
    vm.推单发布结果.value = DataState.Start(null)
    runCatching { TuiDanRepository.betPush(body).await() }
        .onSuccess { vm.推单发布结果.value = DataState.SuccessRefresh(it, false) }
        .onFailure { vm.推单发布结果.value = DataState.FailRefresh(null, it) }
}

/** What [SendCommentTask] runs when the comment starts sending. */
internal fun TuiDanViewModel.sendCommentOnStart(): suspend () -> Unit = { 推单评论结果.value = DataState.Start(null) }

/** Follows the tipster's order [orderNo] of plan [planId] with a stake of [amount] (as the detail page passes them). */
internal suspend fun requestFollowOrderRequest(orderNo: String, planId: String, amount: String, vm: TuiDanViewModel) {
    vm.跟单请求结果.value = DataState.Start(null)
    runCatching {
        TuiDanRepository.betFollowOrder(mapOf("guruOrderNo" to orderNo, "planId" to planId, "orderAmount" to amount)).await()
    }.onSuccess {
        vm.跟单请求结果.value = if (it.code == 200) DataState.SuccessRefresh(true, false) else DataState.FailRefresh(false, Throwable(it.msg))
    }.onFailure { vm.跟单请求结果.value = DataState.FailRefresh(false, it) }
}

/** A failed details load shows as a failed refresh. */
internal fun orderDetailExceptionHandler(key: CoroutineExceptionHandler.Key, vm: TuiDanViewModel): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, e -> vm.推单详情.value = DataState.FailRefresh(vm.推单详情.value?.data, e) }

/** The plan's rows: its tipster, the plan, the comment count and the first page of comments. */
@Suppress("UNCHECKED_CAST")
internal suspend fun orderDetailRequest(orderId: String, vm: TuiDanViewModel) {
    val order = TuiDanRepository.pushOrderDetail(mapOf("planId" to orderId)).await()
    val rows = mutableListOf<Any>()
    runCatching { GreatgodRepository.getUserInfo(order.guruId, order.playTypes).await() }.onSuccess { rows.add(it) }
    rows.add(order)
    val comments = OrderDetailCommentMap(
        TuiDanRepository.tuiDanCommentList(orderId, "") as Await<BaseItemsResponse<List<TuiDanDetailCommentBean>>>
    )()
    val items = comments.items.orEmpty()
    rows.add(TuiDanDetailCommentSizeBean(comments.totalNum))
    if (items.isEmpty()) {
        rows.add(TuiDanDetailCommentEmptyBean())
    } else {
        rows.addAll(items)
        rows.add(TuiDanDetailCommentBottomBean())
    }
    vm.推单详情.value = DataState.SuccessRefresh(rows, items.size >= 20)
}

internal suspend fun followOrderUserRequest(planId: String?, vm: TuiDanViewModel) {
    vm.followOrderUserStart()
    runCatching { TuiDanRepository.followOrderUser(planId, 1).await() }
        .onSuccess { vm.跟单用户列表.value = DataState.SuccessRefresh(it, it.size >= 20) }
        .onFailure { vm.跟单用户列表.value = DataState.FailRefresh(null, it) }
}

internal suspend fun recommendTuiDanRequest(smallPlayType: String, vm: TuiDanViewModel) {
    vm.推荐的推单.value = DataState.Start(vm.推荐的推单.value?.data)
    runCatching { TuiDanRepository.hotFollowTuiDanList(smallPlayType).await() }
        .onSuccess { vm.推荐的推单.value = DataState.SuccessRefresh(it, false) }
        .onFailure { vm.推荐的推单.value = DataState.FailRefresh(null, it) }
}
