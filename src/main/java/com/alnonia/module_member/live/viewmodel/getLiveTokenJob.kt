/*
 * Requests a live token for a room and reports progress through mLiveTokenJobLiveData: a Start
 * state holding old when the request begins, then SuccessRefresh or FailRefresh. Observers receive
 * a triple of channel name, token response and room detail.
 */
package com.alnonia.module_member.live.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.live.bean.LiveRoomDetailBean
import com.alnonia.module_member.rxhttp.repository.LiveRepository
import rdc.live.coremodel.datamodel.http.chat.LiveTokenBean
import rxhttp.onStart

internal suspend fun LiveViewModel.getLiveTokenJob(
    uid: String,
    roomId: String,
    channelName: String,
    type: String,
    old: Triple<String, BaseResponse<LiveTokenBean>?, LiveRoomDetailBean>,
    roomDetail: LiveRoomDetailBean
) {
    LiveRepository.getLiveToken(uid, roomId, channelName, type)
        .onStart { mLiveTokenJobLiveData.value = DataState.Start(old) }
        .runCatching { await() }
        .onSuccess {
            // On success the triple is rebuilt from the new channelName, the response and
            // roomDetail, so old is replaced entirely.
            mLiveTokenJobLiveData.value =
                DataState.SuccessRefresh(
                    Triple(
                        channelName,
                        it,
                        roomDetail
                    ),
                    false
                )
        }.onFailure {
            // Any error thrown by the request or await republishes old together with the cause.
            mLiveTokenJobLiveData.value = DataState.FailRefresh(old, it)
        }
}
