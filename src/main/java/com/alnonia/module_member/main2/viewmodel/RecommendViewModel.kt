package com.alnonia.module_member.main2.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rxhttp.onStart

/** The home screen's data: banners, the hot games (recommended and the lotteries about to draw) and the notices. */
class RecommendViewModel : CommViewModel() {

    @get:JvmName("bannerLiveDataValue")
    val bannerLiveData = MutableLiveData<DataState<List<Banner.Data>>>()

    fun getBannerLiveData(): MutableLiveData<DataState<List<Banner.Data>>> = bannerLiveData

    /** Recommended hot games. */
    val hotLiveData = MutableLiveData<DataState<MutableList<LotteryHot.DataNoParcelable>>>()

    /** Hot lotteries with their next draw times. */
    val hotCpLiveData = MutableLiveData<DataState<List<LotteryHot.DataNoParcelable>>>()

    val marqueeLiveData = MutableLiveData<DataState<List<Notice.Data>>>()

    private var mJobHotLottery: Job? = null

    fun requestBanner() {
        val value = bannerLiveData.value?.data
        if (bannerLiveData.value is DataState.Start) return
        viewModelScope.launch {
            runCatching {
                MainRepository.getBanner().onStart {
                    bannerLiveData.value = DataState.Start(value)
                }.await()
            }.onSuccess {
                bannerLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                bannerLiveData.value = DataState.FailRefresh(value, it)
            }
        }
    }

    fun requestHotRecommend(type: Int = 1) {
        val old = hotLiveData.value?.data ?: mutableListOf()
        if (hotLiveData.value is DataState.Start) return
        viewModelScope.launch {
            runCatching {
                MainRepository.getHotRecommend(type).onStart {
                    hotRecommendStart(this@RecommendViewModel, old)
                }.await()
            }.onSuccess {
                hotLiveData.value = DataState.SuccessRefresh(it.toMutableList(), false)
            }.onFailure {
                hotLiveData.value = DataState.FailRefresh(old, it)
            }
        }
    }

    /** Refreshes the hot lotteries after [delay] ms (a delayed refresh only when one is about to draw). */
    fun requestHotLottery(delay: Long) {
        val old = hotCpLiveData.value?.data?.toMutableList() ?: mutableListOf()
        mJobHotLottery?.cancel()
        mJobHotLottery = viewModelScope.launch {
            requestHotLottery(delay, this@RecommendViewModel, old)
        }
    }

    fun requestMarquee(type: Int) {
        val old = marqueeLiveData.value?.data?.toMutableList() ?: mutableListOf()
        if (marqueeLiveData.value is DataState.Start) return
        viewModelScope.launch {
            requestMarquee(type, this@RecommendViewModel, old)
        }
    }
}
