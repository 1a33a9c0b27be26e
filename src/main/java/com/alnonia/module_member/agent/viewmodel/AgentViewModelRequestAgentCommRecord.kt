/*
 * Loads commission records for a date type and moves the record LiveData from Start to either a
 * refreshed result or a failure.
 */
package com.alnonia.module_member.agent.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.rxhttp.repository.MainRepository
import rdc.live.coremodel.datamodel.http.entities.agent.CommissionRecordItemBean
import rxhttp.onStart

suspend fun AgentViewModel.requestAgentCommRecord(dateType: Int, old: BaseItemsResponse<List<CommissionRecordItemBean>>) {
    val request = MainRepository.agentCommissionRecord(dateType)
        .onStart { agentCommRecordLiveData.value = DataState.Start(old) }
    runCatching { request.await() }
        .onSuccess { agentCommRecordLiveData.value = DataState.SuccessRefresh(it, false) }
        .onFailure { agentCommRecordLiveData.value = DataState.FailRefresh(old, it) }
}
