/*
 * Drives the 跟单 screens. Each section pairs a public MutableLiveData of DataState with a private
 * Job and a request method. The request method cancels that section's earlier Job, reads the data
 * the LiveData currently holds, and launches a coroutine in viewModelScope. That coroutine hands
 * the work to a helper, passing this ViewModel and the earlier data. Three sections instead call
 * HeartWaterRepository inline, publishing Start when the call begins and then SuccessRefresh or
 * FailRefresh. Every coroutine ends when viewModelScope is cancelled as the ViewModel is cleared.
 */
package com.alnonia.module_member.heartwater.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.base.DataState.FailRefresh
import com.alnonia.module_member.base.DataState.Start
import com.alnonia.module_member.base.DataState.SuccessRefresh
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.heartwater.beans.ExpertRankingBean
import com.alnonia.module_member.heartwater.beans.MasterPlannerJson
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rdc.live.coremodel.datamodel.http.entities.member.game.ChatRoomCofigBean
import rdc.live.lottery.entity.DocumentaryDetailBean
import rdc.live.lottery.entity.ExpertDetailBean
import rdc.live.lottery.entity.ExpertItem
import rdc.live.lottery.entity.IncomeBean
import rdc.live.lottery.entity.MyDashangBean
import rdc.live.lottery.entity.MyGendanBean
import rdc.live.lottery.entity.MyGuanzhuBean
import rdc.live.lottery.entity.OrderDetailBean
import rdc.live.lottery.entity.OrderItem
import rdc.live.lottery.entity.RemenGendanBean
import rdc.live.lottery.entity.RewardListBean
import rdc.live.lottery.entity.TuidanMingxi
import rdc.live.lottery.entity.ZhuangjiaGendanBean
import rxhttp.onStart

/**
 * 跟单页ViewModel
 */
class GenDanViewModel : CommViewModel() {

    //专业绩优榜
    val expertRankingLiveData: MutableLiveData<DataState<ExpertRankingBean>> = MutableLiveData()
    /**
     * Holds the running ranking request so the next call can cancel it; it is null until the first
     * call.
     */
    private var expertRankingJob: Job? = null
    fun requestExpertRanking(matchId: String) {
        expertRankingJob?.cancel()
        // Captured before launch so the helper can still show the previous ranking; on the very
        // first call it is null.
        val lastData = expertRankingLiveData.value?.data
        // While the current value is Start, the method returns here and launches no new coroutine.
        if (expertRankingLiveData.value is Start) return
        expertRankingJob = viewModelScope.launch {
            // this@GenDanViewModel is needed because, inside launch, plain this refers to the
            // CoroutineScope rather than the ViewModel.
            expertRankingRequest(matchId, this@GenDanViewModel, lastData)
        }
    }

    //专家列表
    val expertListLiveData: MutableLiveData<DataState<List<ExpertItem>>> = MutableLiveData()
    private var expertListJob: Job? = null
    fun requestExpertList(expertType: String, expertLevel: String, matchId: String) {
        expertListJob?.cancel()
        // Falls back to an empty list, so the helper always gets a non-null list, even before any
        // data has arrived.
        val lastData = expertListLiveData.value?.data ?: arrayListOf()
        if (expertListLiveData.value is Start) return
        expertListJob = viewModelScope.launch {
            expertListRequest(expertType, expertLevel, matchId, this@GenDanViewModel, lastData)
        }
    }

    // 获取互动配置
    val interactiveConfig = MutableLiveData<DataState<ChatRoomCofigBean>>()

    /**
     * Unlike the other request methods it keeps no Job, so each call launches its own coroutine
     * and nothing cancels an earlier one.
     */
    fun getInteractiveConfig() {
        viewModelScope.launch {
            // The onStart block publishes Start(null) when the request begins, so no earlier
            // config is carried into the loading state.
            val await = HeartWaterRepository.getInteractiveConfig().onStart {
                interactiveConfig.value = Start(null)
            }
            // runCatching turns an error thrown by await into FailRefresh(null, error) instead of
            // letting it escape the coroutine. A result is wrapped as SuccessRefresh with false as
            // its second argument.
            runCatching { await.await() }
                    .onSuccess { interactiveConfig.value = SuccessRefresh(it, false) }
                    .onFailure { interactiveConfig.value = FailRefresh(null, it) }
        }
    }

    //打赏专家赛事
    val expertRewardLiveData: MutableLiveData<DataState<BaseResponse<Any>>> = MutableLiveData()
    /**
     * Reward requests keep no earlier data: the helper receives only the arguments and this
     * ViewModel.
     */
    private var rewardJob: Job? = null
    fun requestReward(matchId: String, expertType: String, number: String) {
        rewardJob?.cancel()
        rewardJob = viewModelScope.launch {
            rewardRequest(matchId, expertType, number, this@GenDanViewModel)
        }
    }

    //关注
    val attentionLiveData: MutableLiveData<DataState<BaseResponse<Any>>> = MutableLiveData()
    private var attentionJob: Job? = null
    /**
     * expertType is a Long here, while the other methods take it as a String; loadAttention
     * receives it unchanged and gets neither this ViewModel nor earlier data.
     */
    fun requestAttention(expertType: Long, type: Int) {
        attentionJob?.cancel()
        attentionJob = viewModelScope.launch {
            loadAttention(expertType, type)
        }
    }

    //热门跟单
    val documentaryHotLiveData: MutableLiveData<DataState<List<RemenGendanBean>>> = MutableLiveData()
    private var documentaryHotJob: Job? = null
    fun requestDocumentaryHot(expertType: String, matchId: String) {
        documentaryHotJob?.cancel()
        // There is no Start guard here, unlike the ranking and expert list requests. A call made
        // while a request is loading cancels it and starts a fresh one with the current list.
        val lastData = documentaryHotLiveData.value?.data ?: arrayListOf()
        documentaryHotJob = viewModelScope.launch {
            documentaryHotRequest(expertType, matchId, this@GenDanViewModel, lastData)
        }
    }

    //跟单生成
    val documentaryBuildLiveData: MutableLiveData<DataState<BaseResponse<Any>>> = MutableLiveData()
    private var documentaryBuildJob: Job? = null
    /**
     * All four String arguments go straight to loadDocumentaryBuild. As with attention, no earlier
     * data is passed.
     */
    fun requestDocumentaryBuild(expertType: String, documentaryContent: String, matchId: String, programContent: String) {
        documentaryBuildJob?.cancel()
        documentaryBuildJob = viewModelScope.launch {
            loadDocumentaryBuild(expertType, documentaryContent, matchId, programContent)
        }
    }

    //专家详情
    val expertDetailLiveData: MutableLiveData<DataState<ExpertDetailBean>> = MutableLiveData()
    private var expertDetailJob: Job? = null
    fun requestExpertDetail(expertId: Long, matchId: String) {
        expertDetailJob?.cancel()
        expertDetailJob = viewModelScope.launch {
            expertDetailRequest(expertId, matchId, this@GenDanViewModel)
        }
    }

    //专家在售赛事
    val expertDetailSaleLiveData: MutableLiveData<DataState<List<ZhuangjiaGendanBean>>> = MutableLiveData()
    private var expertDetailSaleJob: Job? = null
    fun requestExpertDetailSale(matchId: String, expertId: Long, promoterId: Int) {
        expertDetailSaleJob?.cancel()
        // Same empty-list fallback as the other list sections. The previous list is handed to
        // expertDetailSaleRequest along with the ids.
        val lastData = expertDetailSaleLiveData.value?.data ?: arrayListOf()
        expertDetailSaleJob = viewModelScope.launch {
            expertDetailSaleRequest(matchId, expertId, promoterId, this@GenDanViewModel, lastData)
        }
    }

    //奖励榜单
    val rewardListLiveData: MutableLiveData<DataState<List<RewardListBean>>> = MutableLiveData()
    private var rewardListJob: Job? = null
    fun requestRewardList(expertType: String, matchId: String) {
        rewardListJob?.cancel()
        val lastData = rewardListLiveData.value?.data ?: arrayListOf()
        rewardListJob = viewModelScope.launch {
            rewardListRequest(expertType, matchId, this@GenDanViewModel, lastData)
        }
    }

    //赛事跟单详情
    val programDetailLiveData: MutableLiveData<DataState<DocumentaryDetailBean>> = MutableLiveData()
    private var programDetailJob: Job? = null
    fun requestProgramDetail(documentaryId: Long, matchId: String) {
        programDetailJob?.cancel()
        // For single-object states the earlier value is passed as is, so it stays null until a
        // first detail has been published.
        val lastData = programDetailLiveData.value?.data
        programDetailJob = viewModelScope.launch {
            programDetailRequest(documentaryId, matchId, this@GenDanViewModel, lastData)
        }
    }

    //跟单基础信息
    val documentaryBaseLiveData: MutableLiveData<DataState<MasterPlannerJson>> = MutableLiveData()
    private var documentaryBaseJob: Job? = null
    fun requestDocumentaryBase() {
        documentaryBaseJob?.cancel()
        // Read before the guard and reused in both Start and FailRefresh, so a loading or failed
        // reload still carries the last loaded base info.
        val lastData = documentaryBaseLiveData.value?.data
        // While the value is still Start, this returns before launching, so no second base-info
        // request is started.
        if (documentaryBaseLiveData.value is Start) return
        documentaryBaseJob = viewModelScope.launch {
            val await = HeartWaterRepository.requestDocumentaryBase().onStart {
                documentaryBaseLiveData.value = Start(lastData)
            }
            // On success the new result replaces lastData. On failure FailRefresh keeps lastData
            // next to the error, so a screen that already showed base info still has it.
            runCatching { await.await() }
                    .onSuccess { documentaryBaseLiveData.value = SuccessRefresh(it, false) }
                    .onFailure { documentaryBaseLiveData.value = FailRefresh(lastData, it) }
        }
    }

    //跟单收益
    val documentaryIncomeLiveData: MutableLiveData<DataState<IncomeBean>> = MutableLiveData()
    private var documentaryIncomeJob: Job? = null
    /**
     * Income has no Start guard and carries no earlier data: each call cancels the previous one,
     * and both Start and FailRefresh hold null.
     */
    fun requestDocumentaryIncome() {
        documentaryIncomeJob?.cancel()
        documentaryIncomeJob = viewModelScope.launch {
            val await = HeartWaterRepository.requestDocumentaryIncome().onStart {
                documentaryIncomeLiveData.value = Start(null)
            }
            runCatching { await.await() }
                    .onSuccess { documentaryIncomeLiveData.value = SuccessRefresh(it, false) }
                    .onFailure { documentaryIncomeLiveData.value = FailRefresh(null, it) }
        }
    }

    //我的跟单
    val myDocumentaryLiveData: MutableLiveData<DataState<List<MyGendanBean>>> = MutableLiveData()
    private var myDocumentaryJob: Job? = null
    fun requestMyDocumentary(settlementStatus: String) {
        myDocumentaryJob?.cancel()
        // An empty list is used when nothing has loaded yet; settlementStatus goes to
        // myDocumentaryRequest unchanged.
        val lastData = myDocumentaryLiveData.value?.data ?: arrayListOf()
        myDocumentaryJob = viewModelScope.launch {
            myDocumentaryRequest(settlementStatus, this@GenDanViewModel, lastData)
        }
    }

    //推单列表
    val myPushOrderLiveData: MutableLiveData<DataState<List<OrderItem>>> = MutableLiveData()
    private var myPushOrderJob: Job? = null
    fun requestPushOrder(matchId: String) {
        myPushOrderJob?.cancel()
        // The previous push-order list, or an empty one, is passed so the helper can build the
        // next state from it.
        val lastData = myPushOrderLiveData.value?.data ?: arrayListOf()
        myPushOrderJob = viewModelScope.launch {
            pushOrderRequest(matchId, this@GenDanViewModel, lastData)
        }
    }

    //我的关注
    val myAttentionLiveData: MutableLiveData<DataState<List<MyGuanzhuBean>>> = MutableLiveData()
    private var myAttentionJob: Job? = null
    fun requestMyAttention(matchId: String) {
        myAttentionJob?.cancel()
        // Same pattern as the other list sections: cancel, capture the current list or an empty
        // one, then launch.
        val lastData = myAttentionLiveData.value?.data ?: arrayListOf()
        myAttentionJob = viewModelScope.launch {
            myAttentionRequest(matchId, this@GenDanViewModel, lastData)
        }
    }

    //我的打赏
    val myRewardLiveData: MutableLiveData<DataState<List<MyDashangBean>>> = MutableLiveData()
    private var myRewardJob: Job? = null
    fun requestMyReward(expertLevel: String, matchId: String, rewardType: String) {
        myRewardJob?.cancel()
        // expertLevel, matchId and rewardType are forwarded together with the earlier list.
        val lastData = myRewardLiveData.value?.data ?: arrayListOf()
        myRewardJob = viewModelScope.launch {
            myRewardRequest(expertLevel, matchId, rewardType, this@GenDanViewModel, lastData)
        }
    }

    //推单订单详情
    val orderDetailLiveData: MutableLiveData<DataState<OrderDetailBean>> = MutableLiveData()
    /**
     * This Job pairs with orderDetailLiveData above, though the two names differ.
     */
    private var pushOrderDetailJob: Job? = null
    fun requestPushOrderDetail(documentaryId: String) {
        pushOrderDetailJob?.cancel()
        // Null until a first order detail has been published.
        val lastData = orderDetailLiveData.value?.data
        pushOrderDetailJob = viewModelScope.launch {
            pushOrderDetailRequest(documentaryId, this@GenDanViewModel, lastData)
        }
    }

    //推单订单跟单详情列表
    val pushOrderDocumentaryLiveData: MutableLiveData<DataState<List<TuidanMingxi>>> = MutableLiveData()
    private var pushOrderDocumentaryJob: Job? = null
    /**
     * Takes both matchId and documentaryId. The earlier list falls back to an empty list, as in
     * the other list requests.
     */
    fun requestPushOrderDocumentaryList(matchId: String, documentaryId: String) {
        pushOrderDocumentaryJob?.cancel()
        val lastData = pushOrderDocumentaryLiveData.value?.data ?: arrayListOf()
        pushOrderDocumentaryJob = viewModelScope.launch {
            pushOrderDocumentaryListRequest(matchId, documentaryId, this@GenDanViewModel, lastData)
        }
    }


}
