package com.alnonia.module_member.heartwater.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.heartwater.beans.ExpertRankingBean
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import rdc.live.lottery.entity.DocumentaryDetailBean
import rdc.live.lottery.entity.ExpertItem
import rdc.live.lottery.entity.MyDashangBean
import rdc.live.lottery.entity.MyGendanBean
import rdc.live.lottery.entity.MyGuanzhuBean
import rdc.live.lottery.entity.OrderDetailBean
import rdc.live.lottery.entity.OrderItem
import rdc.live.lottery.entity.RemenGendanBean
import rdc.live.lottery.entity.RewardListBean
import rdc.live.lottery.entity.TuidanMingxi
import rdc.live.lottery.entity.ZhuangjiaGendanBean
import rxhttp.wrapper.coroutines.Await

/** The follow-bet view model's requests: a list page with an empty paging key refreshes, any other key loads more. */
private suspend fun <T> loadPage(
    liveData: MutableLiveData<DataState<List<T>>>, key: String, old: List<T>, await: Await<List<T>>
) {
    val more = key.isNotEmpty()
    liveData.value = DataState.Start(old)
    runCatching { await.await() }
        .onSuccess {
            if (more) liveData.value = DataState.SuccessMore(it, old + it, it.isNotEmpty())
            else liveData.value = DataState.SuccessRefresh(it, it.isNotEmpty())
        }
        .onFailure {
            liveData.value = if (more) DataState.FailMore(old, it) else DataState.FailRefresh(old, it)
        }
}

private suspend fun <T> loadOne(liveData: MutableLiveData<DataState<T>>, old: T?, await: Await<T>) {
    liveData.value = DataState.Start(old)
    runCatching { await.await() }
        .onSuccess { liveData.value = DataState.SuccessRefresh(it, false) }
        .onFailure { liveData.value = DataState.FailRefresh(old, it) }
}

internal suspend fun expertRankingRequest(lotteryId: String, vm: GenDanViewModel, lastData: ExpertRankingBean?) =
    loadOne(vm.expertRankingLiveData, lastData, HeartWaterRepository.requestExpertRanking(lotteryId))

internal suspend fun expertListRequest(lotteryId: String, sort: String, lastOne: String, vm: GenDanViewModel, lastData: List<ExpertItem>) =
    loadPage(vm.expertListLiveData, lastOne, lastData, HeartWaterRepository.requestExpertList(lotteryId, sort, lastOne))

internal suspend fun rewardRequest(rewardAmount: String, expertId: String, payPwd: String, vm: GenDanViewModel) {
    vm.expertRewardLiveData.value = DataState.Start(null)
    runCatching { HeartWaterRepository.requestReward(rewardAmount, expertId, payPwd).await() }
        .onSuccess {
            vm.expertRewardLiveData.value =
                if (it.code == 200) DataState.SuccessRefresh(it, false) else DataState.FailRefresh(null, Throwable(it.msg))
        }
        .onFailure { vm.expertRewardLiveData.value = DataState.FailRefresh(null, it) }
}

internal suspend fun documentaryHotRequest(lotteryId: String, totalProfit: String, vm: GenDanViewModel, lastData: List<RemenGendanBean>) =
    loadPage(vm.documentaryHotLiveData, totalProfit, lastData, HeartWaterRepository.requestDocumentaryHot(lotteryId, totalProfit))

internal suspend fun expertDetailRequest(expertId: Long, lotteryId: String, vm: GenDanViewModel) =
    loadOne(vm.expertDetailLiveData, null, HeartWaterRepository.requestExpertDetail(expertId, lotteryId))

internal suspend fun expertDetailSaleRequest(lastId: String, expertId: Long, type: Int, vm: GenDanViewModel, lastData: List<ZhuangjiaGendanBean>) =
    loadPage(vm.expertDetailSaleLiveData, lastId, lastData, HeartWaterRepository.requestExpertDetailSale(lastId, expertId, type))

internal suspend fun rewardListRequest(lastId: String, expertId: String, vm: GenDanViewModel, lastData: List<RewardListBean>) =
    loadPage(vm.rewardListLiveData, lastId, lastData, HeartWaterRepository.requestRewardList(lastId, expertId))

internal suspend fun programDetailRequest(planId: Long, type: String, vm: GenDanViewModel, lastData: DocumentaryDetailBean?) =
    loadOne(vm.programDetailLiveData, lastData, HeartWaterRepository.requestProgramDetail(planId, type))

internal suspend fun myDocumentaryRequest(lastOrderNo: String, vm: GenDanViewModel, lastData: List<MyGendanBean>) =
    loadPage(vm.myDocumentaryLiveData, lastOrderNo, lastData, HeartWaterRepository.requestMyDocumentary(lastOrderNo))

internal suspend fun pushOrderRequest(lastPlanId: String, vm: GenDanViewModel, lastData: List<OrderItem>) =
    loadPage(vm.myPushOrderLiveData, lastPlanId, lastData, HeartWaterRepository.requestPushOrder(lastPlanId))

internal suspend fun myAttentionRequest(lastId: String, vm: GenDanViewModel, lastData: List<MyGuanzhuBean>) =
    loadPage(vm.myAttentionLiveData, lastId, lastData, HeartWaterRepository.requestMyAttention(lastId))

internal suspend fun myRewardRequest(type: String, lastOrderNo: String, queryStr: String, vm: GenDanViewModel, lastData: List<MyDashangBean>) =
    loadPage(vm.myRewardLiveData, lastOrderNo, lastData, HeartWaterRepository.requestMyReward(type, lastOrderNo, queryStr))

internal suspend fun pushOrderDetailRequest(planId: String, vm: GenDanViewModel, lastData: OrderDetailBean?) =
    loadOne(vm.orderDetailLiveData, lastData, HeartWaterRepository.requestPushOrderDetail(planId))

internal suspend fun pushOrderDocumentaryListRequest(planId: String, lastOrderNo: String, vm: GenDanViewModel, lastData: List<TuidanMingxi>) =
    loadPage(vm.pushOrderDocumentaryLiveData, lastOrderNo, lastData, HeartWaterRepository.requestPushOrderDocumentaryList(planId, lastOrderNo))
