/*
 * Requests an attention change for an expert and reports its progress on attentionLiveData: Start
 * first, then SuccessRefresh or FailRefresh.
 */
package com.alnonia.module_member.heartwater.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import rxhttp.onStart

internal suspend fun GenDanViewModel.loadAttention(expertId:Long,attention:Int) {
    HeartWaterRepository.requestAttention(expertId, attention).onStart {
        attentionLiveData.value = DataState.Start(null)
    }.runCatching {
        this.await()
    }.onSuccess {
        // Only code 200 counts as success; any other code fails, with the reply message wrapped in
        // a Throwable.
        it.let { result ->
            if (result.code == 200) {
                attentionLiveData.value = DataState.SuccessRefresh(result,false)
            } else {
                attentionLiveData.value = DataState.FailRefresh(null,Throwable(result.msg))
            }
        }
    }.onFailure {
        // Exceptions thrown by await end here, with null data.
        attentionLiveData.value = DataState.FailRefresh(null,it)
    }
}
