/*
 * Fetches a game's video info after the given delay. It publishes Start with the old value through
 * requestVideoUrlStart, then SuccessRefresh with the result or FailRefresh with the old value and
 * the error.
 */
package com.alnonia.module_member.game.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.ObRepository2

import rdc.live.coremodel.datamodel.http.entities.hotob.ObVideoUrlBean

import rxhttp.onStart
import rxhttp.startDelay

suspend fun ObSportDetailViewModel.requestVideoUrl(
    gameId: String,
    delay: Long,
    old: ObVideoUrlBean?
) {
    runCatching {
        ObRepository2.getMatchVideoInfo(gameId).startDelay(delay).onStart {
            requestVideoUrlStart(old)
        }.await()
    }.onSuccess {
        matchVideoLiveData.value = DataState.SuccessRefresh(it, false)
    }.onFailure {
        matchVideoLiveData.value = DataState.FailRefresh(old, it)
    }
}
