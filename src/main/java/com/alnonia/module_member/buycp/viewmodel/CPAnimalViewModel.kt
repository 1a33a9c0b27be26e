/*
 * Loads the metadata and network data for one lottery and exposes the results through LiveData.
 * initFullData reads the cached series data on the IO dispatcher and finds the lottery by id,
 * first in the animal series and then in PK10. It tags each attribute with its parents, publishes
 * the play list and passes the name to a callback. refreshHistory and requestDetailInfo each skip
 * a call while their LiveData holds a Start state, and they carry the previous data into their
 * Start and failure states so the screen keeps showing it.
 */
package com.alnonia.module_member.buycp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.bean.FullDataPlay
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.config.GameSeriesType
import com.cv.impl.utils.MMkvFullDataUtils
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.animal.AnimalSortBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.CPRepository
import com.alnonia.module_member.rxhttp.repository.CurrencyRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import obfuse.NPStringFog

import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean

import rxhttp.delay
import rxhttp.map
import rxhttp.onStart

class CPAnimalViewModel : CommViewModel() {


    /**
     * Six counts, one for each possible first number, sorted with the highest count first; this is
     * set only when a history request succeeds.
     */
    val historyTotalLiveData = MutableLiveData<List<AnimalSortBean>>()
    /**
     * Holds the latest ten history items; a Start value here also blocks an overlapping refresh.
     */
    val historyLiveData = MutableLiveData<DataState<List<Item>>>()
    val detailInfoLiveData = MutableLiveData<DataState<LotteryBean>>()
    /**
     * Set on the main thread after the IO work ends; it becomes an empty list when no lottery
     * matches the id.
     */
    var tabLiveData = MutableLiveData<List<FullDataPlay>>()

    /**
     * Replaced with the cached series data on each initFullData call.
     */
    internal var mFullData = listOf<FullDataSeries?>()
    private var cpName: String = NPStringFog.decode("")

    /**
     * The detail request starts first so it runs while the cache is read. callName still runs when
     * no lottery matches, and then it gets the default name.
     */
    fun initFullData(id: String, callName: (String) -> Unit) {
        requestDetailInfo(id)
        viewModelScope.launch {
            // The IO block returns its two results as a pair, so both LiveData and the callback
            // are touched only back on the viewModelScope main dispatcher, because setValue must
            // run on the main thread.
            val (name, liveData) = withContext(Dispatchers.IO) {
                mFullData = MMkvFullDataUtils.getCurrentFullData()
                var name = NPStringFog.decode("")
                var liveData: List<FullDataPlay> = mutableListOf()
                var fullDataLottery: FullDataLottery? = null
                fullDataLottery =
                    mFullData.find { it!!.seriesTag == GameSeriesType._动物会.id }?.lottery?.find { it.lotteryId == id }
                if (fullDataLottery == null) {
                    // Falls back to the PK10 series only when the animal series has no lottery
                    // with this id.
                    fullDataLottery = mFullData.find { it!!.seriesTag == GameSeriesType._PK10.id }?.lottery?.find { it.lotteryId == id }
                }
                fullDataLottery?.let { it ->
                    it.lotteryName?.let {
                        name = it
                    }
                    it.play?.let {
                        liveData = it
                    }
                    // Tag every attribute with the play, class and group it belongs to
                    it.play?.forEach { fdp ->
                        fdp.playClass?.forEach { fdpc ->
                            fdpc.playGroup?.forEach { fdpg ->
                                fdpg.attribute?.forEach {
                                    // A null play tag or class tag becomes an empty string, while
                                    // the name and group tag are copied as they are.
                                    it.playTag = fdp.playTag ?: ""
                                    it.playClassTag = fdpc.tag ?: ""
                                    it.playClassName = fdpc.name
                                    it.playGroupTag = fdpg.groupTag
                                }
                            }
                        }
                    }

                }
                Pair(name, liveData)
            }
            cpName = name
            callName(cpName)
            tabLiveData.value = liveData

        }
    }


    fun refreshHistory(id: String) {
        // The old data is read before the guard so the Start and failure states can keep showing
        // it.
        val old = historyLiveData.value?.data
        if (historyLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            // Asks for up to 100 draws.
            val request = CurrencyRepository.getCurrencyHistory(id, null, 100)
                .onStart { historyLiveData.value = DataState.Start<List<Item>>(old) }
                .map { list ->
                    val mTrendList = mutableListOf<AnimalSortBean>()
                    // One counter for each of the six first-number buckets.
                    var a = 0
                    var b = 0
                    var c = 0
                    var d = 0
                    var e = 0
                    var f = 0
                    // Only the first number of each six-number draw is counted
                    list.forEach {
                        // A draw is skipped when its lotteryNo is null or does not split into
                        // exactly six parts. Only the first part is matched, and a value outside
                        // the six cases changes no counter.
                        it.lotteryNo?.split(NPStringFog.decode(""))?.let {
                            it.takeIf { it.size == 6 }?.let {
                                when (it[0]) {
                                    "1" -> a++
                                    NPStringFog.decode("") -> b++
                                    "3" -> c++
                                    NPStringFog.decode("") -> d++
                                    "5" -> e++
                                    NPStringFog.decode("") -> f++
                                }
                            }
                        }

                    }
                    mTrendList.add(AnimalSortBean("1", a))
                    mTrendList.add(AnimalSortBean(NPStringFog.decode(""), b))
                    mTrendList.add(AnimalSortBean("3", c))
                    mTrendList.add(AnimalSortBean(NPStringFog.decode(""), d))
                    mTrendList.add(AnimalSortBean("5", e))
                    mTrendList.add(AnimalSortBean(NPStringFog.decode(""), f))
                    if (mTrendList.size > 1) {
                        // sortByDescending is stable, so tied buckets keep their list order. For
                        // example, with counts "1"=3, second=5 and "3"=3, the order becomes
                        // second, "1", "3".
                        mTrendList.sortByDescending { it.count }
                    }
                    // The counts cover all fetched draws, but only the first ten items are shown.
                    Pair(mTrendList as List<AnimalSortBean>, list.take(10).toMutableList() as List<Item>)
                }
            runCatching {
                request.await()
            }
                .onSuccess {
                    // On failure the previous counts stay as they were.
                    historyTotalLiveData.value = it.first
                    historyLiveData.value = DataState.SuccessRefresh(it.second, false)
                }
                .onFailure {
                    historyLiveData.value = DataState.FailRefresh<List<Item>>(old, it)
                }
        }
    }

    /**
     * delay is in milliseconds and applies before the request. With retry set, each failure
     * schedules another attempt, with no limit on the number of attempts.
     */
    fun requestDetailInfo(id: String, delay: Long = 0, retry: Boolean = false) {
        val oldData = detailInfoLiveData.value?.data
        if (detailInfoLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            val request = CPRepository.getDetailInfo(id).delay(delay)
                .onStart { detailInfoLiveData.value = DataState.Start<LotteryBean>(oldData) }
            runCatching {
                request.await()
            }
                .onSuccess {
                    detailInfoLiveData.value = DataState.SuccessRefresh(it, false)
                }
                .onFailure {
                    // FailRefresh must replace the Start state before the recursive call, or the
                    // guard would see Start and drop the retry.
                    if (retry) {
                        detailInfoLiveData.value = DataState.FailRefresh<LotteryBean>(oldData, it)
                        // Waits 3 seconds before retrying when a network is connected, and 20
                        // seconds when offline.
                        if (NetworkUtils.isConnected()) {
                            requestDetailInfo(id, 3000, true)
                        } else {
                            requestDetailInfo(id, 20000, true)
                        }
                    } else {
                        // Without retry, a single failure ends the request.
                        detailInfoLiveData.value = DataState.FailRefresh<LotteryBean>(oldData, it)
                    }
                }
        }
    }


}
