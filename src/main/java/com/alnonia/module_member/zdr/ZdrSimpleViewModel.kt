/*
 * Fetches four lists (URL entries, danbao entries, banners and a series picture set) and publishes
 * each to its own LiveData wrapped in DataState. Every request method follows the same sequence:
 * it reads the current data, returns early if that stream is already in Start, and launches a
 * coroutine in viewModelScope. The request marks Start when it begins, then awaits the result and
 * publishes SuccessRefresh on success or FailRefresh on failure. The four streams share no state,
 * so observers can watch each field independently.
 */
package com.alnonia.module_member.zdr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.zdr.ZdrDanBaoBean
import com.alnonia.module_member.bean.net.zdr.ZdrUrlBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.heartwater.beans.SixPictureBean
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.launch
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rxhttp.map
import rxhttp.onStart

class ZdrSimpleViewModel : CommViewModel() {

    val urlLiveData = MutableLiveData<DataState<List<ZdrUrlBean>>>()
    val danbaoLiveData = MutableLiveData<DataState<List<ZdrDanBaoBean>>>()
    val bannerXsLiveData = MutableLiveData<DataState<List<Banner.Data>>>()
    val seriesTuKuLiveData = MutableLiveData<DataState<List<SixPictureBean>>>()


    fun pictureListBySeries(loId:String,seriesName:String) {

        // The previous list is captured before launching, so both the Start and FailRefresh states
        // keep showing it instead of clearing the screen.
        val oldData = seriesTuKuLiveData.value?.data

        // Returns early while a request on this stream is still marked Start, so repeated calls
        // are ignored until the current one finishes.
        if (seriesTuKuLiveData.value is DataState.Start) return

        viewModelScope.launch {
            val await = HeartWaterRepository
                    .pictureListBySeries(loId, seriesName)
                    .onStart {
                        seriesTuKuLiveData.value = DataState.Start(oldData)
                    }

            // runCatching turns any exception thrown by await into FailRefresh instead of letting
            // it escape the coroutine.
            kotlin.runCatching {
                await.await()
            }.onSuccess {
                seriesTuKuLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                seriesTuKuLiveData.value = DataState.FailRefresh(oldData, it)
            }
        }
    }

    /**
     * Every given position is spread into one banner request, so for example requestBanner(1, 2)
     * asks for both positions in one call.
     */
    fun requestBanner(vararg position: Int) {

        val oldData = bannerXsLiveData.value?.data
        if (bannerXsLiveData.value is DataState.Start) return

        viewModelScope.launch {
            val await = MainRepository
                    .getBannerByPosition(*position)
                    .onStart {
                        bannerXsLiveData.value = DataState.Start(oldData)
                    }

            kotlin.runCatching {
                await.await()
            }.onSuccess {
                bannerXsLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                bannerXsLiveData.value = DataState.FailRefresh(oldData, it)
            }
        }
    }

    fun requestDanBao() {

        val oldData = danbaoLiveData.value?.data
        if (danbaoLiveData.value is DataState.Start) return

        viewModelScope.launch {
            val await = MainRepository
                    .getZdrDanBao()
                    .onStart {
                        danbaoLiveData.value = DataState.Start(oldData)
                    }

            // Each item is copied into a ZdrDanBaoBean with its title, pic, outUrl and richText,
            // so observers receive the local bean type.
            val await2 = await.map {
                it.map { ZdrDanBaoBean(it.title, it.pic, it.outUrl,it.richText) }
            }

            kotlin.runCatching {
                await2.await()
            }.onSuccess {
                danbaoLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                danbaoLiveData.value = DataState.FailRefresh(oldData, it)
            }
        }
    }


    /**
     * The result of loId is passed to getZdrUrls.
     */
    fun requestUrls(loId: String) {

        val oldData = urlLiveData.value?.data
        if (urlLiveData.value is DataState.Start) return

        viewModelScope.launch {
            val await = MainRepository
                    .getZdrUrls(loId)
                    .onStart {
                        urlLiveData.value = DataState.Start(oldData)
                    }

            // The result of the same copy as requestDanBao is ZdrUrlBean, and the fields are taken
            // in the same order.
            val await2 = await.map {
                it.map { ZdrUrlBean(it.title, it.pic, it.outUrl,it.richText) }
            }

            kotlin.runCatching {
                await2.await()
            }.onSuccess {
                urlLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                urlLiveData.value = DataState.FailRefresh(oldData, it)
            }
        }
    }
}
