/*
 * Backs the lottery draw-history list and today's bet-record list with paged loading, publishing
 * DataState updates through LiveData. Each public method launches a coroutine in viewModelScope
 * and builds a repository request. onStart publishes Start with the rows already held, and map
 * post-processes the items. The request is then awaited inside runCatching, and its result becomes
 * a Success or Fail state. A Start value in historyLiveData or orderLiveData acts as the busy flag
 * that makes later calls return early. Order loads keep their coroutine Jobs so a new refresh can
 * cancel them.
 */
package com.alnonia.module_member.buycp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.config.GameSeriesType
import com.cv.impl.ext.to2pointDown
import com.cv.impl.utils.CPUtils2
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.CpVNNumBean
import com.alnonia.module_member.bean.local.NumExpandBean
import com.alnonia.module_member.bean.net.Total188Bean
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.CPRepository
import com.alnonia.module_member.rxhttp.repository.CurrencyRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import rdc.live.coremodel.manager.CoinTypeManager
import rxhttp.map
import rxhttp.onStart

/**
 * CP开奖历史与注单列表的ViewModel
 */
class CPHistoryViewModel : CommViewModel() {
    /**
     * Draw-history rows; while its value is Start, both history methods return without requesting.
     */
    val historyLiveData = MutableLiveData<DataState<List<Item>>>()

    /**
     * Today's bet records; a Start value blocks every order load except a search refresh.
     */
    val orderLiveData = MutableLiveData<DataState<List<BetRecordBean>>>()
    /**
     * Four summary amounts built only by a successful order refresh; loading more orders leaves it
     * unchanged.
     */
    val totalLiveData = MutableLiveData<Total188Bean>()
    /**
     * The whole order-refresh response, always published with hasMore false.
     */
    val incomeLiveData = MutableLiveData<DataState<BaseItemsResponse<out Any>>>()

    /**
     * Set only by loadMoreTodayOrderList; history loads keep no Job and are never cancelled here.
     */
    private var mJobMore: Job? = null
    private var mJobRefresh: Job? = null

    /**
     * Reset to 1 by a history refresh and incremented by a history load-more; the requests
     * themselves page by issue or order-number cursor, not by this counter.
     */
    private var mCurrentPage: Int = 1
    /**
     * A page exactly this size means more may exist.
     */
    private val mPageSize: Int = 20

    fun refreshHistory(seriesTag: String, id: String) {
        // Captured before the guard so Start and FailRefresh keep showing the current rows; it is
        // null when nothing has loaded yet.
        val dataOld = historyLiveData.value?.data
        if (historyLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            // onStart publishes Start(dataOld) when the request begins, and that value is what the
            // guard above checks on the next call.
            var pageRequest = CurrencyRepository.getCurrencyHistory(id)
                .onStart {
                    historyLiveData.value = DataState.Start(dataOld)
                }
                .map {
                    // Applies only when CPUtils2.是否是越南彩 accepts the tag and id. Each row's
                    // lotteryNo is a JSON string array parsed with Gson. Each string is split into
                    // one-character strings: characters equal to the first decoded value are
                    // skipped, and those equal to the second are replaced by the third. The result
                    // is wrapped as a collapsed NumExpandBean. Rows with a null lotteryNo keep
                    // their obj unchanged.
                    if (CPUtils2.是否是越南彩(seriesTag, id)) {
                        it.forEach {
                            if (it.lotteryNo != null) {
                                val mVNLotteryNo: List<String> = GsonUtils.fromJson(
                                    it.lotteryNo,
                                    object : TypeToken<List<String>?>() {}.type
                                )
                                val newList = mVNLotteryNo.map {
                                    val chars: MutableList<String> = ArrayList()
                                    for (i in it.indices) {
                                        val char = it[i]
                                        if (char.toString() != NPStringFog.decode("")) {
                                            if (char.toString() == NPStringFog.decode("")) {
                                                chars.add(NPStringFog.decode(""))
                                            } else {
                                                chars.add(char.toString())
                                            }
                                        }
                                    }
                                    NumExpandBean(expand = false, numbers = chars)
                                }
                                // Overwrites obj with a CpVNNumBean tagged with the _越南系列 id,
                                // copying the numbers into a mutable list.
                                it.obj = CpVNNumBean(
                                    id = GameSeriesType._越南系列.id,
                                    numbers = newList.toMutableList()
                                )
                            }
                        }
                    }
                    it
                }
            // A network error or a Gson parse failure thrown in map ends up here as a failed
            // result.
            val result = runCatching {
                pageRequest.await()
            }
            if (result.isSuccess) {
                val data = result.getOrThrow()
                mCurrentPage = 1
                // hasMore is true only for a full page: 20 rows gives true, 19 gives false.
                historyLiveData.value = DataState.SuccessRefresh(data, data.size == mPageSize)
            }
            result.exceptionOrNull()?.run {
                // Failure keeps the previously shown rows rather than clearing them.
                historyLiveData.value = DataState.FailRefresh(dataOld, this)
            }
        }
    }


    fun loadMoreHistory(seriesTag: String, id: String) {
        val dataOld = historyLiveData.value?.data ?: arrayListOf()
        if (historyLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {

            // The cursor is the issue of the first row currently held; with an empty list it is
            // null and the request is sent without an issue.
            val firstIssue = dataOld.firstOrNull()?.issue
            var pageRequest = CurrencyRepository.getCurrencyHistory(id, issue = firstIssue)
                .onStart {
                    historyLiveData.value = DataState.Start(dataOld)
                }
                .map {
                    if (CPUtils2.是否是越南彩(seriesTag, id)) {
                        it.forEach {
                            if (it.lotteryNo != null) {
                                val mVNLotteryNo: List<String> = GsonUtils.fromJson(
                                    it.lotteryNo,
                                    object : TypeToken<List<String>?>() {}.type
                                )
                                val newList = mVNLotteryNo.map {
                                    val chars: MutableList<String> = ArrayList()
                                    for (i in it.indices) {
                                        val char = it[i]
                                        if (char.toString() != NPStringFog.decode("")) {
                                            if (char.toString() == NPStringFog.decode("")) {
                                                chars.add(NPStringFog.decode(""))
                                            } else {
                                                chars.add(char.toString())
                                            }
                                        }
                                    }
                                    NumExpandBean(expand = false, numbers = chars)
                                }
                                it.obj = CpVNNumBean(
                                    id = GameSeriesType._越南系列.id,
                                    numbers = newList.toMutableList()
                                )
                            }
                        }
                    }
                    it
                }
            val result = runCatching {
                pageRequest.await()
            }
            if (result.isSuccess) {
                val page = result.getOrThrow()
                // 去掉与当前第一条期号重复的记录
                val data =
                    if (firstIssue.isNullOrBlank()) page else page.filter { it.issue != firstIssue }
                mCurrentPage += 1
                // hasMore uses the unfiltered page size, so a page of 20 with one duplicate
                // appends 19 rows and still reports hasMore true.
                historyLiveData.value = DataState.SuccessMore(
                    newData = data,
                    data = (dataOld + data).toList(),
                    hasMore = page.size == mPageSize
                )
            }
            result.exceptionOrNull()?.run {
                historyLiveData.value = DataState.FailMore(dataOld, this)
            }
        }
    }


    /**
     * @param isSearch 为true时不保留旧数据，且即使正在加载也重新请求
     */
    fun refreshTodayOrderList(id: String, status: Int, isSearch: Boolean) {
        // A search passes null, so its Start and failure states carry no rows and the old list is
        // dropped.
        val dataOld =
            if (isSearch) null else orderLiveData.value?.data ?: arrayListOf()

        if (!isSearch && orderLiveData.value is DataState.Start) {
            return
        }

        // Cancelling both order jobs stops an earlier refresh or load-more from overwriting the
        // list this call produces.
        mJobMore?.cancel()
        mJobRefresh?.cancel()

        mJobRefresh = viewModelScope.launch {
            var pageRequest = CPRepository.orderToday(lotteryId = id, status = status)
                .onStart {
                    orderLiveData.value = DataState.Start(dataOld)
                }
                .map {
                    // Coin types are resolved only for code 200: each item gets the first
                    // CoinTypeManager.mCoinTypeList entry whose id equals its rateType, or null if
                    // none match.
                    if (it.code == 200) {
                        it.items?.forEach {
                            it.coinTypeBean =
                                CoinTypeManager.mCoinTypeList.firstOrNull { type ->
                                    type.id == it.rateType
                                }
                        }
                    }
                    it
                }
            val result = runCatching {
                pageRequest.await()
            }
            if (result.isSuccess) {
                val data = result.getOrThrow()
                // A transport success with a non-200 code becomes FailRefresh carrying msg, and
                // totals and income are not updated.
                if (data.code == 200) {
                    val total = Total188Bean(
                        to2pointDown(
                            data.betsAmount
                        ), data.winLoseAmount,
                        data.betsValidAmount,
                        to2pointDown(
                            data.winAmount
                        )
                    )
                    // postValue queues delivery, so observers may receive the totals after the
                    // incomeLiveData and orderLiveData values set directly below.
                    totalLiveData.postValue(total)

                    incomeLiveData.value = DataState.SuccessRefresh(
                        data,
                        false
                    )

                    // Null items are published as SuccessRefresh with null data and hasMore false.
                    orderLiveData.value = DataState.SuccessRefresh(
                        data.items,
                        (data.items?.size ?: 0) == mPageSize
                    )
                } else {
                    orderLiveData.value = DataState.FailRefresh(dataOld, Throwable(data.msg))
                }
            }

            result.exceptionOrNull()?.run {
                orderLiveData.value = DataState.FailRefresh(dataOld, this)
            }
        }
    }

    /**
     * Unlike the refresh, this neither cancels running jobs nor bypasses the Start guard.
     */
    fun loadMoreTodayOrderList(id: String, status: Int) {
        val dataOld = orderLiveData.value?.data ?: arrayListOf()
        if (orderLiveData.value is DataState.Start) {
            return
        }
        mJobMore = viewModelScope.launch {
            // The cursor is read from the LiveData value at coroutine start rather than taken from
            // dataOld; with null items or an empty list no orderNo is sent.
            val firstOrderNo = orderLiveData.value?.data?.firstOrNull()?.orderNo
            var pageRequest = CPRepository.orderToday(
                lotteryId = id,
                status = status,
                orderNo = firstOrderNo
            )
                .onStart {
                    orderLiveData.value = DataState.Start(dataOld)
                }
                .map {
                    if (it.code == 200) {
                        it.items?.forEach {
                            it.coinTypeBean =
                                CoinTypeManager.mCoinTypeList.firstOrNull { type ->
                                    type.id == it.rateType
                                }
                        }
                    }
                    it
                }
            val result = runCatching {
                pageRequest.await()
            }
            if (result.isSuccess) {
                val data = result.getOrThrow()
                if (data.code == 200) {
                    val items = data.items ?: arrayListOf()
                    // 去掉与当前第一条单号重复的记录
                    val orderList =
                        if (firstOrderNo.isNullOrBlank()) items else items.filter {
                            it.orderNo != firstOrderNo
                        }
                    // As with history, hasMore counts items before deduplication: 20 returned with
                    // one duplicate appends 19 and reports true.
                    orderLiveData.value = DataState.SuccessMore(
                        newData = orderList,
                        data = (dataOld + orderList).toList(),
                        hasMore = items.size == mPageSize
                    )
                } else {
                    // A non-200 code keeps the old rows and reports msg as the failure message.
                    orderLiveData.value = DataState.FailMore(dataOld, Throwable(data.msg))
                }
            }
            result.exceptionOrNull()?.run {
                orderLiveData.value = DataState.FailMore(dataOld, this)
            }
        }
    }
}
