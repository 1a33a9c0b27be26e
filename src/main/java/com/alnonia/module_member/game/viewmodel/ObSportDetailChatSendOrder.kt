/*
 * Sends an order payload to the receiver and, on success, puts the returned chat list into
 * liveData. On failure liveData is left unchanged.
 */
package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.alnonia.module_member.rxhttp.repository.MainRepository

import rdc.live.coremodel.datamodel.http.chat.ObChatBean

private class ObSportDetailChatSendOrder(
    private val receiver: String,
    private val msgType: String,
    private val json: JsonObject,
    private val liveData: MutableLiveData<List<ObChatBean>>) {

    suspend fun run() {
        // The value is assigned with setValue rather than postValue, so run must resume on the
        // main thread.
        MainRepository.sendOrder(receiver, msgType, json)
            .runCatching { await() }
            .onSuccess { result ->
                liveData.value = result
            }
    }

}
