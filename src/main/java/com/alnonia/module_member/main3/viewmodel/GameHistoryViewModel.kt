/*
 * Loads paged bet-history records for two kinds of list and publishes them as DataState values
 * through LiveData. Each refresh method cancels any running refresh and load-more job, emits
 * Start, fetches the first page, fills in per-record display fields and coin types, and emits
 * SuccessRefresh or FailRefresh. Each load-more method takes the list held by the current state,
 * fetches the next page and emits SuccessMore with the combined list, or FailMore with the old
 * one. The first kind of list pages by an order number taken from the shown records, the second by
 * the mCurrentPage counter, so a refresh should run before any load-more.
 */
package com.alnonia.module_member.main3.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.GameHistoryThirdBean
import com.alnonia.module_member.bean.net.Total188Bean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.GameRepository
import com.alnonia.module_member.utils.DateUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rdc.l161.R
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.manager.CoinTypeManager
import rxhttp.map
import rxhttp.onStart

class GameHistoryViewModel : CommViewModel() {
    /**
     * Summary figures for the first kind of list; set only after a successful refresh.
     */
    val totalLiveData: MutableLiveData<Total188Bean> = MutableLiveData()
    val orderListLiveData: MutableLiveData<DataState<List<BetRecordBean>>> = MutableLiveData()
    /**
     * State of the second kind of list, which refreshOrderList2 and loadMoreOrderList2 both write.
     */
    val orderListLiveData2: MutableLiveData<DataState<List<GameHistoryThirdBean>>> = MutableLiveData()
    /**
     * Kept so a new refresh can cancel the previous requests; both refresh methods share these two
     * jobs.
     */
    private var mJobRefresh: Job? = null
    private var mJobLoadMore: Job? = null
    /**
     * Page last loaded into orderListLiveData2; set to 1 by a successful refresh and raised by one
     * on each successful load-more.
     */
    var mCurrentPage = 1
    fun refreshOrderList(
        status: Int,
        startDate: String, endDate: String, football: Boolean,
        settledType: Int, coinTypeBean: CoinTypeBean, pageSize: Int = 20
    ) {
        viewModelScope.apply {
            // Cancelling both jobs keeps a late result from an earlier request from overwriting
            // the list this refresh is about to build.
            mJobLoadMore?.cancel()
            mJobRefresh?.cancel()
        }
        mJobRefresh = viewModelScope.launch {
            runCatching {
                GameRepository.getOrderList(
                    football, status, startDate, endDate, null, null, null,
                    coinTypeBean.id, settledType, pageSize
                ).onStart {
                    // The empty Start state clears the list and also makes loadMoreOrderList
                    // return early until this refresh ends.
                    orderListLiveData.value = DataState.Start(arrayListOf())
                }.map { response ->
                    val list = response.items ?: arrayListOf()
                    list.forEach {
                        // Sports records leave some display fields empty; fill them from the other fields
                        if (football) {
                            if (it.lotteryName.isNullOrBlank()) it.lotteryName =
                                R.string.竞彩足球2.xmlToString()
                            // A blank issue becomes the match count, plain in Chinese locales and
                            // wrapped in the two string resources elsewhere.
                            if (it.issue.isNullOrBlank()) {
                                if (DateUtil.isZH_CN()) {
                                    it.issue =
                                        (it.matchCount.toString() + "") + ""
                                } else {
                                    it.issue = "" + R.string.共.xmlToString() + " " +
                                            it.matchCount + " " + R.string.场.xmlToString()
                                }
                            }
                            if (it.betsContent.isNullOrBlank()) it.betsContent = it.bunchTypeName
                            if (it.amount.isNullOrBlank()) it.amount = it.betAmount
                            // A betTime of 0 is treated as unset and replaced by createTime.
                            if (it.betTime == 0L) it.betTime = it.createTime
                            if (it.lotteryIcon.isNullOrBlank()) it.lotteryIcon = it.icon
                        }
                        // Looks up the coin type whose id equals the record's rateType; it stays
                        // null when no type matches.
                        it.coinTypeBean = CoinTypeManager.mCoinTypeList.firstOrNull { pre ->
                            pre.id == it.rateType
                        }
                    }
                    // Football only: waits for a second totals request, and each non-blank totals
                    // field overwrites the matching summary field of the page response.
                    if (football) GameRepository.getTotalSmg(
                        status, startDate, endDate, null, null, coinTypeBean.id, settledType
                    ).await().let {
                        if (!it.allbetCount.isNullOrBlank()) response.betsAmount =
                            it.allbetCount.toDoubleMy()
                        if (!it.profitCount.isNullOrBlank()) response.winLoseAmount = it.profitCount
                        if (!it.validCount.isNullOrBlank()) response.betsValidAmount = it.validCount
                        if (!it.winCount.isNullOrBlank()) response.winAmount =
                            it.winCount.toDoubleMy()
                    }
                    // A full page is read as a sign of more data: with pageSize 20, 20 items give
                    // hasMore true and 13 give false.
                    Triple(response, list, list.size == pageSize)
                }.await()
            }.onSuccess { (response, list, hasMore) ->
                if (response.code == 200) {
                    orderListLiveData.value =
                        DataState.SuccessRefresh(list, hasMore = hasMore)
                    // Amounts pass through to2pointDown before going into the totals object; the
                    // other two values are passed as received.
                    totalLiveData.postValue(
                        Total188Bean(
                            response.betsAmount.to2pointDown(), response.winLoseAmount,
                            response.betsValidAmount, response.winAmount.to2pointDown()
                        )
                    )
                } else {
                    // A non-200 code counts as a failure, and the response message, or an empty
                    // string, becomes the error.
                    orderListLiveData.value = DataState.FailRefresh(
                        arrayListOf(),
                        Throwable(response.msg ?: "")
                    )
                }
            }.onFailure {
                // runCatching also catches cancellation, so it is rethrown; otherwise a cancelled
                // refresh would post FailRefresh over the newer request's state.
                if (it is CancellationException) throw it
                orderListLiveData.value = DataState.FailRefresh(arrayListOf(), it)
            }
        }
    }

    fun loadMoreOrderList(
        status: Int,
        startDate: String, endDate: String, football: Boolean,
        settledType: Int, coinTypeBean: CoinTypeBean, pageSize: Int = 20
    ) {
        // Takes the list held by the current state, so this must follow a refresh for the new page
        // to extend what is shown.
        val old = (orderListLiveData.value?.data ?: arrayListOf()) as MutableList<BetRecordBean>
        // A Start state means a request is still running, so a second load-more is not started.
        if (orderListLiveData.value is DataState.Start) return
        // The orderNo of the first shown record is the paging argument; with no records it is
        // null.
        val lastNo = old.firstOrNull()?.orderNo
        mJobLoadMore = viewModelScope.launch {
            runCatching {
                GameRepository.getOrderList(
                    football, status, startDate, endDate, lastNo,
                    null, null, coinTypeBean.id, settledType, pageSize
                ).onStart {
                    // Start keeps the old records so the screen can keep showing them while the
                    // page loads.
                    orderListLiveData.value = DataState.Start(old)
                }.map { response ->
                    val list = response.items ?: arrayListOf()
                    list.forEach {
                        if (football) {
                            if (it.lotteryName.isNullOrBlank()) it.lotteryName =
                                R.string.竞彩足球2.xmlToString()
                            if (it.issue.isNullOrBlank()) {
                                if (DateUtil.isZH_CN()) {
                                    it.issue =
                                        (it.matchCount.toString() ?: "") + ""
                                } else {
                                    it.issue = "" + R.string.共.xmlToString() + " " +
                                            it.matchCount + " " + R.string.场.xmlToString()
                                }
                            }
                            if (it.betsContent.isNullOrBlank()) it.betsContent = it.bunchTypeName
                            if (it.amount.isNullOrBlank()) it.amount = it.betAmount
                            if (it.betTime == 0L) it.betTime = it.createTime
                            if (it.lotteryIcon.isNullOrBlank()) it.lotteryIcon = it.icon
                        }
                        it.coinTypeBean = CoinTypeManager.mCoinTypeList.firstOrNull { pre ->
                            pre.id == it.rateType
                        }
                    }
                    Triple(response, list, list.size == pageSize)
                }.await()
            }.onSuccess { (response, list, hasMore) ->
                if (response.code == 200) {
                    // Appends the new page in place onto the list taken from the previous state;
                    // SuccessMore gets an empty first list and the combined list.
                    old.addAll(list)
                    orderListLiveData.value = DataState.SuccessMore(
                        arrayListOf(),
                        old,
                        hasMore = hasMore
                    )
                } else {
                    // On failure the old records are kept so the screen does not lose what was
                    // already loaded.
                    orderListLiveData.value =
                        DataState.FailMore(
                            old,
                            Throwable(response.msg ?: "")
                        )
                }
            }.onFailure {
                if (it is CancellationException) throw it
                orderListLiveData.value =
                    DataState.FailMore(
                        old,
                        it
                    )
            }
        }
    }

    fun refreshOrderList2(
        name: String,
        icon: String,
        seriesTag: String?,
        startDate: String, endDate: String, status: Int = -1, pageSize: Int = 20
    ) {
        viewModelScope.apply {
            mJobLoadMore?.cancel()
            mJobRefresh?.cancel()
        }
        mJobRefresh = viewModelScope.launch {
            runCatching {
                // Always asks for page 1; mCurrentPage is reset only after that request succeeds.
                GameRepository.getHomeHistorySecondList(
                    seriesTag,
                    1, startDate, endDate, status, pageSize
                ).onStart {
                    orderListLiveData2.value = DataState.Start(arrayListOf())
                }.map { list ->
                    list.forEach {
                        // Each record takes the title and icon passed in by the caller and the
                        // default coin type for this kind of list.
                        it.gameTitle = name
                        it.gameIcon = icon
                        it.coinTypeBean = CoinTypeManager.getThirdDefaultCoinType()
                    }
                    list
                }.await()
            }.onSuccess {
                // Resetting here, not before the request, leaves the counter alone when the
                // refresh fails.
                mCurrentPage = 1
                orderListLiveData2.value =
                    DataState.SuccessRefresh(it, hasMore = it.size == pageSize)
            }.onFailure {
                if (it is CancellationException) throw it
                orderListLiveData2.value = DataState.FailRefresh(arrayListOf(), it)
            }
        }
    }

    fun loadMoreOrderList2(
        name: String,
        icon: String?,
        seriesTag: String?,
        startDate: String, endDate: String, status: Int = -1, pageSize: Int = 20
    ) {
        // Unlike the first list, pages are counted by number, not by a record field.
        val old = orderListLiveData2.value?.data ?: arrayListOf()
        if (orderListLiveData2.value is DataState.Start) return
        mJobLoadMore = viewModelScope.launch {
            runCatching {
                GameRepository.getHomeHistorySecondList(
                    seriesTag,
                    mCurrentPage + 1, startDate, endDate, status, pageSize
                ).onStart {
                    // Start is posted only when mCurrentPage is 0; a successful refresh sets it to
                    // 1, so after a refresh this branch is skipped.
                    if (mCurrentPage == 0) {
                        orderListLiveData2.value = DataState.Start(old)
                    }
                }.map { list ->
                    list.forEach {
                        it.gameTitle = name
                        it.gameIcon = icon
                        it.coinTypeBean = CoinTypeManager.getThirdDefaultCoinType()
                    }
                    list
                }.await()
            }.onSuccess {
                // Raised only on success, so a failed page is requested again next time: after a
                // refresh the next call asks for page 2 and then sets the counter to 2.
                mCurrentPage++
                val all = (old + it).toMutableList()
                // Here the new page goes in as the first argument and old plus new as a new
                // combined list.
                orderListLiveData2.value = DataState.SuccessMore(
                    it,
                    all,
                    hasMore = it.size == pageSize
                )
            }.onFailure {
                if (it is CancellationException) throw it
                // A failed page leaves mCurrentPage unchanged and keeps the old records on screen.
                orderListLiveData2.value =
                    DataState.FailMore(
                        old,
                        it
                    )
            }
        }
    }
}
