/*
 * Sends the documentary build request with four string arguments and reports its progress on
 * documentaryBuildLiveData, in the same Start-then-result order as loadAttention.
 */
package com.alnonia.module_member.heartwater.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import rxhttp.onStart

internal suspend fun GenDanViewModel.loadDocumentaryBuild(times:String,planId:String,expertId:String,coinId:String) {
    HeartWaterRepository.requestDocumentaryBuild(times,planId,expertId,coinId).onStart {
        documentaryBuildLiveData.value = DataState.Start(null)
    }.runCatching {
        this.await()
    }.onSuccess {
        // Only code 200 is a success; any other code becomes FailRefresh carrying the reply
        // message.
        it.let { result ->
            if (result.code == 200) {
                documentaryBuildLiveData.value = DataState.SuccessRefresh(result,false)
            } else {
                documentaryBuildLiveData.value = DataState.FailRefresh(null,Throwable(result.msg))
            }
        }
    }.onFailure {
        // Exceptions thrown by await end here, with null data.
        documentaryBuildLiveData.value = DataState.FailRefresh(null,it)
    }
}
