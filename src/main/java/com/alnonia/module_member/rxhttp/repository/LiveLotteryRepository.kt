package com.alnonia.module_member.rxhttp.repository

import androidx.lifecycle.MutableLiveData
import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.FullDataStatusSeries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.utils.javaTypeOf

/** The lottery games the live rooms offer: refreshed after the games' status, kept for the rooms to show. */
object LiveLotteryRepository : BaseRepository() {

    val liveGameLiveData = MutableLiveData<List<FullDataStatusSeries>>()

    fun refreshLiveGame(onError: (Boolean, Throwable) -> Unit) {
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            runCatching {
                RxHttp.get(ApiUrl.Game.seriesOpenList)
                    .addAll(baseParams)
                    .setCacheMode(CacheMode.ONLY_NETWORK)
                    .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<FullDataStatusSeries>>(javaTypeOf<List<FullDataStatusSeries>>()))
                    .await()
            }.onSuccess {
                liveGameLiveData.value = it
            }.onFailure {
                onError.invoke(false, it)
            }
        }
    }
}
