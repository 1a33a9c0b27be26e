/*
 * Waits the given delay, then refreshes the view model's hotCpLiveData, unless the scope was
 * cancelled or a delayed refresh isn't needed. The request posts Start with the old list, then
 * either SuccessRefresh with the fetched list or FailRefresh that keeps the old list.
 */
package com.alnonia.module_member.main2.viewmodel

import com.cv.impl.config.AppConfig
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot
import rxhttp.awaitResult
import rxhttp.onStart

suspend fun CoroutineScope.requestHotLottery(
    delay: Long,
    it: RecommendViewModel,
    old: MutableList<LotteryHot.DataNoParcelable>
) {
    delay(delay)
    // A non-positive delay returns at once without checking for cancellation, so this check stops
    // a cancelled scope from sending the request.
    if (!isActive) return
    val hotData = it.hotCpLiveData.value
    // True when any current entry's phoneOpenTime is less than a second ahead or already past; for
    // example, 800 ms ahead gives 800 < 1000. A null state or null data counts as false.
    val needInvalidate = hotData?.data?.any { data ->
        data.phoneOpenTime - System.currentTimeMillis() < 1000
    } ?: false
    // A delayed refresh is skipped unless some entry is about to open
    if (delay > 0 && !needInvalidate) {
        val message = NPStringFog.decode("")
        if (!message.isBlank()) {
            AppConfig.logE(message)
        }
        return
    }
    // A zero delay always reaches this request.
    MainRepository.getHotLottery().onStart {
        it.hotCpLiveData.value = DataState.Start(old)
    }.awaitResult { list ->
        it.hotCpLiveData.value = DataState.SuccessRefresh(list, false)
    }.onFailure { e ->
        it.hotCpLiveData.value = DataState.FailRefresh(old, e)
    }
}
