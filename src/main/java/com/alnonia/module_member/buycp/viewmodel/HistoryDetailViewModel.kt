/*
 * Loads paged history items for one series and publishes each loading phase to historyLiveData as
 * DataState values. refreshHistory cancels any running load and fetches a first page with a
 * constant issue cursor. loadMoreHistory fetches another page keyed on the first held item's issue
 * and appends it to the held list. Both run each page through the same mapping: when
 * CPUtils2.是否是越南彩 holds for the series and id, each item's lotteryNo JSON string list becomes
 * NumExpandBean groups inside a CpVNNumBean stored on the item's obj. A Start state marks a load
 * in flight, and the two job fields let a refresh cancel both running jobs.
 */
package com.alnonia.module_member.buycp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.config.GameSeriesType
import com.cv.impl.utils.CPUtils2
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.CpVNNumBean
import com.alnonia.module_member.bean.local.NumExpandBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.CurrencyRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import rxhttp.map
import rxhttp.onStart

class HistoryDetailViewModel : CommViewModel() {

    val historyLiveData = MutableLiveData<DataState<List<Item>>>()
    private var mJobMore: Job? = null
    private var mJobRefresh: Job? = null

    /**
     * Page size for loadMoreHistory; a returned page with exactly this many items is read as a
     * sign that more may follow.
     */
    var mPageSize = 20

    /**
     * 获取更多历史开奖走势
     */
    fun loadMoreHistory(seriesTag: String, id: String, startDate: String, endDate: String) {
        // Snapshot of the items held now, or an empty list; it is the base for appending and is
        // carried by the Start and FailMore states.
        val cur = historyLiveData.value?.data ?: arrayListOf()
        //防止重复加载
        if (historyLiveData.value is DataState.Start<*>)
            return

        mJobMore = viewModelScope.launch {
            // The cursor is the first held item's issue, falling back to a decoded constant when
            // nothing is held yet.
            val lastIssueNo = cur.firstOrNull()?.issue ?: NPStringFog.decode("")
            val request = CurrencyRepository.getCurrencyHistory2(id, lastIssueNo, mPageSize, startDate, endDate)
                .onStart { historyLiveData.value = DataState.Start(cur) }
                .map {
                    it.forEach {
                        if (CPUtils2.是否是越南彩(seriesTag, id)) {
                            it.lotteryNo?.let { lotteryNo ->
                                val type = object : TypeToken<List<String>>() {}.type
                                // lotteryNo is parsed as a JSON array of strings, and each string
                                // becomes one NumExpandBean holding its characters one per entry;
                                // a character equal to the first decoded constant is dropped, and
                                // one equal to the second is swapped for the third. For example,
                                // "12" gives ["1","2"] when neither character matches.
                                val nums = GsonUtils.fromJson<List<String>>(lotteryNo, type)
                                val numExpBeans = arrayListOf<NumExpandBean>()
                                nums.forEach { num ->
                                    val beanNum = arrayListOf<String>()
                                    num.forEach {
                                        if (it.toString() != NPStringFog.decode("")) {
                                            if (it.toString() == NPStringFog.decode(""))
                                                beanNum.add(NPStringFog.decode(""))
                                            else
                                                beanNum.add("$it")
                                        }
                                    }
                                    numExpBeans.add(NumExpandBean(false, beanNum))
                                }
                                // The parsed groups are stored on the item itself, so the returned
                                // list carries them to observers.
                                it.obj = CpVNNumBean(GameSeriesType._越南系列.id, numExpBeans)
                            }
                        }
                    }
                    it
                }
            runCatching {
                // await suspends until the request finishes; runCatching turns a thrown error into
                // the failure branch below.
                request.await()
            }.onSuccess {
                //过滤掉有可能是一样的数据
                val temp =
                    if (lastIssueNo.isNullOrBlank()) it else it.filter { it.issue != lastIssueNo }.toList()
                // Items whose issue equals the cursor are removed before appending, so an
                // overlapping boundary item is not shown twice; with a blank cursor the page is
                // kept whole.
                val result = run {
                    cur + temp
                }.toList()

                // hasMore is computed from the page before filtering, so a full page of 20 that
                // lost one duplicate still reports true.
                val hasMore = it.size == mPageSize
                historyLiveData.value = DataState.SuccessMore(temp, result, hasMore)
            }.onFailure {
                // Cancellation is rethrown so a load cancelled by refreshHistory publishes no
                // FailMore.
                if (it is CancellationException) throw it
                historyLiveData.value = DataState.FailMore(cur, it)
            }
        }
    }

    /**
     * 刷新历史开奖走势
     */
    fun refreshHistory(
        seriesTag: String,
        id: String,
        size: Int,
        startDate: String,
        endDate: String,
        clear: Boolean
    ) {
        // With clear, cur is null, so Start and FailRefresh carry no items and the shown list
        // empties; otherwise the held items stay visible.
        val cur = if (clear) null else historyLiveData.value?.data ?: arrayListOf()

        //防止重复加载
        if (!clear && historyLiveData.value is DataState.Start<*>)
            return

        // A clearing refresh bypasses the in-flight guard and cancels both jobs, so a stale result
        // cannot overwrite the new one.
        mJobMore?.cancel()
        mJobRefresh?.cancel()
        mJobRefresh = viewModelScope.launch {
            val request = CurrencyRepository.getCurrencyHistory2(id, NPStringFog.decode(""), size, startDate, endDate)
                .onStart { historyLiveData.value = DataState.Start(cur) }
                .map {
                    it.forEach {
                        if (CPUtils2.是否是越南彩(seriesTag, id)) {
                            it.lotteryNo?.let { lotteryNo ->
                                val type = object : TypeToken<List<String>>() {}.type
                                val nums = GsonUtils.fromJson<List<String>>(lotteryNo, type)
                                val numExpBeans = arrayListOf<NumExpandBean>()
                                nums.forEach { num ->
                                    val beanNum = arrayListOf<String>()
                                    num.forEach {
                                        if (it.toString() != NPStringFog.decode("")) {
                                            if (it.toString() == NPStringFog.decode(""))
                                                beanNum.add(NPStringFog.decode(""))
                                            else
                                                beanNum.add("$it")
                                        }
                                    }
                                    numExpBeans.add(NumExpandBean(false, beanNum))
                                }
                                it.obj = CpVNNumBean(GameSeriesType._越南系列.id, numExpBeans)
                            }
                        }
                    }
                    it
                }
            runCatching {
                request.await()
            }.onSuccess {
                // Pages larger than 20 always publish hasMore false; for 20 or fewer, more is true
                // only for a full page, e.g. size 10 returning 10 items.
                if (size > 20)
                    historyLiveData.value = DataState.SuccessRefresh(it, false)
                else {
                    val more = it.size == size
                    historyLiveData.value = DataState.SuccessRefresh(it, more)
                }
            }.onFailure {
                if (it is CancellationException) throw it
                // A failed refresh republishes cur, keeping the prior list unless clear emptied
                // it.
                historyLiveData.value = DataState.FailRefresh(cur, it)
            }
        }
    }
}
