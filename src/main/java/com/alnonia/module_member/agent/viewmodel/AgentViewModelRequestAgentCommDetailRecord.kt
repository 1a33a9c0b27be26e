/*
 * Fetches commission detail records for one settlement time, level and starting member, and
 * reports the request through the detail-record LiveData: first Start, then either success or
 * failure.
 */
package com.alnonia.module_member.agent.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.rxhttp.repository.MainRepository
import rdc.live.coremodel.datamodel.http.entities.agent.CommissionRecordDetailItemBean
import rxhttp.onStart

suspend fun AgentViewModel.requestAgentCommDetailRecord(settlementTime: String, level: Int, startMemberId: Int, old: BaseItemsResponse<List<CommissionRecordDetailItemBean>>) {
    val request = MainRepository.agentCommissionDetailRecord(settlementTime, level, startMemberId)
        .onStart { agentCommDetailRecordLiveData.value = DataState.Start(old) }
    // Any exception thrown by await is caught here instead of propagating to the caller.
    runCatching { request.await() }
        .onSuccess { agentCommDetailRecordLiveData.value = DataState.SuccessRefresh(it, false) }
        .onFailure { agentCommDetailRecordLiveData.value = DataState.FailRefresh(old, it) }
}
