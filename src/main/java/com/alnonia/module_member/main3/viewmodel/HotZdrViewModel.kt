/*
 * Loads the data for one member home screen (banners, notices, a menu grid and picture series) and
 * publishes each as a DataState in its own LiveData. Every request method follows the same path:
 * it captures the current data, launches in viewModelScope, sets Start with that data when the
 * rxhttp call starts, optionally reshapes the result in map, then sets SuccessRefresh or
 * FailRefresh. On failure the captured data is kept, so the screen can keep showing the old list.
 * The two picture-series methods cancel their previous job instead of skipping while one is
 * running.
 */
package com.alnonia.module_member.main3.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.MMkvBaseUtils
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.zdr.ZdrMenuBean
import com.alnonia.module_member.bean.net.zdr.ZdrTuKuSeriesBean
import com.alnonia.module_member.bean.net.zdr.ZdrYearSeriesBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rxhttp.map
import rxhttp.onStart

class HotZdrViewModel : CommViewModel() {
    /**
     * 获取轮播图
     */
    val bannerLiveData = MutableLiveData<DataState<List<Banner.Data>>>()

    /**
     * Calls made while the state is still Start return at once, so a banner request that has
     * already set Start is not started a second time.
     */
    fun requestBanner() {
        // Captured before launching, so if the banner list held 5 items, both Start and
        // FailRefresh carry those same 5 items.
        val value = bannerLiveData.value?.data
        if (bannerLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            runCatching {
                MainRepository.getBannerByPosition(15, 16).onStart {
                    bannerLiveData.value = DataState.Start(value)
                }.await()
            }.onSuccess {
                bannerLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                bannerLiveData.value = DataState.FailRefresh(value, it)
            }
        }
    }

    /**
     * 获取公告
     */
    val marqueeLiveData = MutableLiveData<DataState<List<Notice.Data>>>()

    fun requestMarquee(type: Int = 10) {
        val value = marqueeLiveData.value?.data
        if (marqueeLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            runCatching {
                MainRepository.getNotice(type).onStart {
                    marqueeLiveData.value = DataState.Start(value)
                }.map {
                    // Each notice's content is cleaned in place by removing a fixed set of
                    // substrings before the list is published.
                    it.forEach { notice ->
                        notice.content = notice.content.replace(NPStringFog.decode(""), "")
                            .replace(NPStringFog.decode(""), "").replace(NPStringFog.decode(""), "")
                            .replace(NPStringFog.decode(""), "").replace(NPStringFog.decode(""), "")
                            .replace(NPStringFog.decode(""), "").replace(NPStringFog.decode(""), "")
                            .replace(NPStringFog.decode(""), "")
                    }
                    return@map it
                }.await()
            }.onSuccess {
                marqueeLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                marqueeLiveData.value = DataState.FailRefresh(value, it)
            }
        }
    }

    /**
     * 金刚区域
     */
    val jinGangLiveData = MutableLiveData<DataState<List<ZdrMenuBean>>>()

    fun requestJinGang(position: Int = 4) {
        val value = jinGangLiveData.value?.data
        if (jinGangLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            runCatching {
                // The first string is picked when getOpen9BYLSport is true, even if is9BZDRChannel
                // also holds; the channel check is only reached when that flag is false.
                MainRepository.getZdrMenu(
                    if (MMkvBaseUtils.getOpen9BYLSport(Utils.getApp())) {
                        NPStringFog.decode("")
                    } else if (AppConfig.is9BZDRChannel()) {
                        NPStringFog.decode("")
                    } else {
                        NPStringFog.decode("")
                    }, position
                ).onStart {
                    jinGangLiveData.value = DataState.Start(value)
                }.map {
                    // For position 1 in debug builds on either Amxjp channel, the fetched menu is
                    // replaced with an empty list.
                    return@map if (position == 1 && AppConfig.isDebug && (AppConfig.isAmxjpChannel() || AppConfig.isAmxjp8160Channel())) {
                        //金刚区
                        ArrayList()
                    } else {
                        it
                    }
                }.await()
            }.onSuccess {
                // Only the position-1 menu feeds the app-wide top-tab codes. Items with a null
                // code are dropped, so 3 items with codes A, null and B publish [A, B].
                if (position == 1)
                    AppBaseLiveData.homeTopTabLiveData.value =
                        it.mapNotNull { item -> item.code }
                jinGangLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                jinGangLiveData.value = DataState.FailRefresh(value, it)
            }
        }
    }

    /**
     * 获取图库
     */
    val tukuSeriesLiveData = MutableLiveData<DataState<List<ZdrTuKuSeriesBean>>>()
    /**
     * Holds the running series request so that a newer call can cancel it.
     */
    private var mJobTuKuSeries: Job? = null
    /**
     * Holds the last result for the 新澳门 id, stored after take(4) and after loId has been stamped
     * on each item.
     */
    private var mLastNMTuKuSeries: List<ZdrTuKuSeriesBean>? = null
    private var mLastHKTuKuSeries: List<ZdrTuKuSeriesBean>? = null

    /**
     * A stored result for either id is posted straight away as SuccessRefresh, and the method
     * returns without a network call.
     */
    fun requestTukuSeries(loId: String, only4: Boolean = true) {
        if (loId == CpEnumType._新澳门6H.id) {
            mLastNMTuKuSeries?.let { value ->
                tukuSeriesLiveData.value = DataState.SuccessRefresh(value.toList(), false)
                return
            }
        }
        if (loId == CpEnumType._香港6H.id) {
            mLastHKTuKuSeries?.let { value ->
                tukuSeriesLiveData.value = DataState.SuccessRefresh(value.toList(), false)
                return
            }
        }
        val value = tukuSeriesLiveData.value?.data
        // Cancelling the earlier job means that when the id is switched quickly, only the latest
        // request can post to the LiveData.
        mJobTuKuSeries?.cancel()
        mJobTuKuSeries = viewModelScope.launch {
            runCatching {
                HeartWaterRepository.getTuKuSeries(loId).onStart {
                    tukuSeriesLiveData.value = DataState.Start(value)
                }.map {
                    return@map if (only4) {
                        // With only4 set, a response of 10 series is cut to its first 4.
                        it.take(4).toList()
                    } else {
                        it
                    }
                }.map {
                    it.forEach { bean ->
                        bean.loId = loId
                    }
                    // Any loId other than the 新澳门 id is stored in the HK slot.
                    if (loId == CpEnumType._新澳门6H.id) mLastNMTuKuSeries =
                        it.toList() else mLastHKTuKuSeries = it.toList()
                    return@map it
                }.await()
            }.onSuccess {
                tukuSeriesLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                // Cancellation is rethrown so that a request cancelled by a newer call does not
                // post FailRefresh.
                if (it is CancellationException) throw it
                tukuSeriesLiveData.value = DataState.FailRefresh(value, it)
            }
        }
    }

    /**
     * 获取年份图库
     */
    val tukuSeriesByYearLiveData = MutableLiveData<DataState<List<ZdrYearSeriesBean>>>()
    private var mJonYear: Job? = null

    fun requestTukuSeriesByYear(loId: String, year: String = NPStringFog.decode("")) {
        val value = tukuSeriesByYearLiveData.value?.data
        // Like the series request, each call replaces the previous job rather than being skipped
        // while one is running.
        mJonYear?.cancel()
        mJonYear = viewModelScope.launch {
            runCatching {
                HeartWaterRepository.getTuKuSeriesByYear(loId, year).onStart {
                    tukuSeriesByYearLiveData.value = DataState.Start(value)
                }.map {
                    // Items with a null or blank namePrefix are dropped, and the rest are ordered
                    // by type. For example, types 3, 1 and 2 come out as 1, 2, 3.
                    return@map it.filter { item -> !item.namePrefix.isNullOrBlank() }.sortedBy { bean -> bean.type }
                        .toList()
                }.await()
            }.onSuccess {
                tukuSeriesByYearLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                // This rethrow has the same reason as in requestTukuSeries: a cancelled year
                // request must not overwrite newer state.
                if (it is CancellationException) throw it
                tukuSeriesByYearLiveData.value = DataState.FailRefresh(value, it)
            }
        }
    }
}
