/*
 * Loads a paged history of bet records, plus summary totals on refresh, into LiveData for a screen
 * to observe. refreshOrderList cancels any running jobs, fetches the first page and, for football,
 * merges totals from a second request into the response before building a Total188Bean.
 * loadMoreOrderList uses the last order number already held as a cursor and appends the next page.
 * Both fill in missing football fields and attach a coin type before publishing DataState values.
 * Start marks a first load in progress and blocks paging, while rethrown cancellation keeps a
 * cancelled job from publishing anything.
 */
package com.alnonia.module_member.lottery.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.Total188Bean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.GameRepository
import com.alnonia.module_member.utils.DateUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.manager.CoinTypeManager
import rxhttp.map
import rxhttp.onStart

class LotteryHistoryViewModel : CommViewModel() {
    /**
     * Its data is the base that load-more appends to, and a Start value here makes load-more
     * return at once.
     */
    val orderListLiveData = MutableLiveData<DataState<List<BetRecordBean>>>()
    /**
     * Only a successful refresh updates this; load-more never touches the totals.
     */
    val totalLiveData = MutableLiveData<Total188Bean>()
    /**
     * Copy of the totals from the last successful football refresh; the next field holds the copy
     * for the non-football case.
     */
    var mLastTotalSmg: Total188Bean? = null
    var mLastTotalCp: Total188Bean? = null
    /**
     * Refresh cancels this job and the load-more job before launching a new one.
     */
    var mJobRefresh: Job? = null
    private var mJobLoadMore: Job? = null
    /**
     * Keyset paging: the last orderNo of the current list is sent as dataTag. For example, if 20
     * records are held and the server returns 20 more, hasMore is true; if it returns 7, it is
     * false.
     */
    fun loadMoreOrderList(
        status: Int,
        startDate: String,
        endDate: String,
        football: Boolean,
        settledType: Int,
        coinTypeBean: CoinTypeBean,
        seriesTag: String? = null,
        pageSize: Int = 20//获取的数据大小
    ) {
        // Snapshot taken before launch, so the merge and the failure states use the list as it was
        // when paging began.
        var mLastList = orderListLiveData.value?.data ?: arrayListOf()
        if (orderListLiveData.value is DataState.Start<*>) {//防止刷新中多次加载更多，take后就防止多次加载更多
            return
        }
        // Null when the list is empty, and the request is then treated as a first load.
        var dataTag = mLastList.lastOrNull()?.orderNo
        mJobLoadMore = viewModelScope.launch {
            GameRepository.getOrderList(
                football,
                status,
                startDate,
                endDate,
                dataTag,
                seriesTag,
                coinId = coinTypeBean.id,
                settledType = settledType,
                pageSize = pageSize
            ).onStart {
                // Existing items stay visible while a later page loads, because Start is set only
                // here.
                if (dataTag.isNullOrEmpty()) {//没有最后一条订单号时按首次加载处理
                    orderListLiveData.value = DataState.Start(arrayListOf())
                }
            }.map { betRecordResponse ->
                betRecordResponse.items?.forEach {
                    // Only football records get defaults, each copied from a sibling field when
                    // the display field is blank.
                    if (football) {
                        if (it.lotteryName.isNullOrBlank()) {
                            it.lotteryName = xmlToString(R.string.竞彩足球2)
                        }
                        if (it.issue.isNullOrBlank()) {
                            // Built from matchCount; outside zh-CN it is wrapped in the 共 and 场
                            // string resources.
                            it.issue = if (DateUtil.isZH_CN()) {
                                "" + it.matchCount + ""
                            } else {
                                "${xmlToString(R.string.共)} ${it.matchCount} ${xmlToString(
                                    R.string.场
                                )}"
                            }
                        }
                        if (it.betsContent.isNullOrBlank()) {
                            it.betsContent = it.bunchTypeName
                        }
                        if (it.amount.isNullOrBlank()) {
                            it.amount = it.betAmount
                        }
                        if (it.betTime == 0L) {
                            it.betTime = it.createTime
                        }
                        if (it.lotteryIcon.isNullOrBlank()) {
                            it.lotteryIcon = it.icon
                        }
                    }
                    // Matched by rateType against the cached coin list; null when no id matches.
                    it.coinTypeBean = CoinTypeManager.mCoinTypeList.firstOrNull { coin -> coin.id == it.rateType }
                }
                betRecordResponse
            }.runCatching {
                // await runs inside runCatching, so network and mapping errors become failures
                // instead of crashing the coroutine.
                await()
            }.onSuccess { betRecordResponse ->
                if (betRecordResponse.code == 200) {
                    val list = betRecordResponse.items ?: arrayListOf()
                    // Carries the new page, the merged full list, and hasMore when the page came
                    // back full.
                    orderListLiveData.value = DataState.SuccessMore(
                        list,
                        (mLastList + list).toMutableList(),
                        list.size == pageSize
                    )
                } else {
                    // A non-200 code keeps the old list and wraps the server message in a
                    // Throwable.
                    orderListLiveData.value = DataState.FailMore(
                        mLastList,
                        Throwable(betRecordResponse.msg ?: NPStringFog.decode(""))
                    )
                }
            }.onFailure {
                // Cancellation is rethrown so a job cancelled by refresh cannot overwrite the
                // newer state.
                if (it is CancellationException) throw it
                orderListLiveData.value = DataState.FailMore(mLastList, it)
            }
        }
    }

    /**
     * Always fetches the first page and replaces the list, then publishes totals for the chosen
     * mode.
     */
    fun refreshOrderList(
        status: Int,
        startDate: String,
        endDate: String,
        football: Boolean,
        settledType: Int,
        coinTypeBean: CoinTypeBean,
        seriesTag: String? = null
    ) {
        // Cancelling both jobs first stops a slower earlier request from publishing over this
        // refresh.
        mJobLoadMore?.cancel()
        mJobRefresh?.cancel()
        mJobRefresh = viewModelScope.launch {
            // No dataTag is passed, so the first page is requested; page size is left to the
            // repository default.
            GameRepository.getOrderList(
                football,
                status,
                startDate,
                endDate,
                seriesTag = seriesTag,
                coinId = coinTypeBean.id,
                settledType = settledType,
            ).onStart {
                orderListLiveData.value = DataState.Start(arrayListOf())//进入开始刷新的UI处理
            }.map { betRecordResponse ->
                betRecordResponse.items?.forEach {
                    if (football) {
                        if (it.lotteryName.isNullOrBlank()) {
                            it.lotteryName = xmlToString(R.string.竞彩足球2)
                        }
                        if (it.issue.isNullOrBlank()) {
                            it.issue = if (DateUtil.isZH_CN()) {
                                "" + it.matchCount + ""
                            } else {
                                "${xmlToString(R.string.共)} ${it.matchCount} ${xmlToString(
                                    R.string.场
                                )}"
                            }
                        }
                        if (it.betsContent.isNullOrBlank()) {
                            it.betsContent = it.bunchTypeName
                        }
                        if (it.amount.isNullOrBlank()) {
                            it.amount = it.betAmount
                        }
                        if (it.betTime == 0L) {
                            it.betTime = it.createTime
                        }
                        if (it.lotteryIcon.isNullOrBlank()) {
                            it.lotteryIcon = it.icon
                        }
                    }
                    it.coinTypeBean = CoinTypeManager.mCoinTypeList.firstOrNull { coin -> coin.id == it.rateType }
                }
                // The totals request is awaited inside map, so its failure fails the whole
                // refresh.
                if (football) {
                    GameRepository.getTotalSmg(
                        status,
                        startDate,
                        endDate,
                        coinId = coinTypeBean.id,
                        settledType = settledType
                    ).await().apply {
                        // Blank or null totals leave the value already in the order response
                        // unchanged.
                        allbetCount?.takeIf { it.isNotBlank() }?.apply {
                            betRecordResponse.betsAmount = toDoubleMy(this)
                        }
                        profitCount?.takeIf { it.isNotBlank() }?.apply {
                            betRecordResponse.winLoseAmount = this
                        }
                        validCount?.takeIf { it.isNotBlank() }?.apply {
                            betRecordResponse.betsValidAmount = this
                        }
                        winCount?.takeIf { it.isNotBlank() }?.apply {
                            betRecordResponse.winAmount = toDoubleMy(this)
                        }
                    }
                }
                betRecordResponse
            }.runCatching {
                await()
            }.onSuccess { betRecordResponse ->
                if (betRecordResponse.code == 200) {
                    val list = betRecordResponse.items ?: arrayListOf()
                    orderListLiveData.value =
                        DataState.SuccessRefresh(list, list.size == 20)
                    // The two Double amounts are cut to two decimals by to2pointDown; the string
                    // amounts pass through as they are.
                    val total = Total188Bean(
                        to2pointDown(betRecordResponse.betsAmount),
                        betRecordResponse.winLoseAmount,
                        betRecordResponse.betsValidAmount,
                        to2pointDown(betRecordResponse.winAmount)
                    )
                    // A copy is stored so later changes to the posted object do not alter the
                    // saved totals.
                    if (football) mLastTotalSmg = total.copy() else mLastTotalCp = total.copy()
                    totalLiveData.postValue(total)
                } else {
                    // A failed refresh clears the list, unlike a failed load-more, which keeps it.
                    orderListLiveData.value = DataState.FailRefresh(
                        arrayListOf(),
                        Throwable(betRecordResponse.msg ?: NPStringFog.decode(""))
                    )
                }
            }.onFailure {
                if (it is CancellationException) throw it
                orderListLiveData.value = DataState.FailRefresh(arrayListOf(), it)
            }
        }
    }
}
