/*
 * Loads one game's play tabs and reports each stage through matchPlayTabLiveData. Start carries
 * the old list when the request begins. Then the sorted result is published, or FailRefresh with
 * the old list and the error.
 */
package com.alnonia.module_member.game.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.ObRepository2

import rdc.live.coremodel.datamodel.http.entities.hotob.ObMatchPlayTabBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

import rxhttp.onStart
import rxhttp.startDelay

suspend fun ObSportDetailViewModel.requestPlayTab(
    gameId: String,
    sportType: ObSportType,
    old: List<ObMatchPlayTabBean>
) {
    runCatching {
        // The request starts after a 500 ms delay. The response is reordered by requestPlayTabMap
        // before success is published, so an error from the reordering also ends in FailRefresh.
        ObRepository2.getMatchPlayTab(gameId, sportType).startDelay(500)
            .onStart {
                matchPlayTabLiveData.value = DataState.Start(old)
            }.await().requestPlayTabMap()
    }.onSuccess {
        matchPlayTabLiveData.value = DataState.SuccessRefresh(it, false)
    }.onFailure {
        matchPlayTabLiveData.value = DataState.FailRefresh(old, it)
    }
}
