package com.alnonia.module_member.agent.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.launch
import rdc.live.coremodel.datamodel.http.entities.agent.AgentDetailItemBean
import rdc.live.coremodel.datamodel.http.entities.agent.AgentProxyDataDetailItemBean
import rdc.live.coremodel.datamodel.http.entities.agent.CommissionRecordDetailItemBean
import rdc.live.coremodel.datamodel.http.entities.agent.CommissionRecordItemBean
import rdc.live.coremodel.datamodel.http.entities.agent.ProxyDataBean
import rdc.live.coremodel.datamodel.http.entities.base.BaseData
import rdc.live.coremodel.datamodel.http.entities.member.MyAgentDescBean
import rxhttp.onStart

/** The agent screens' data: description, subordinates, proxy data pages and commission records. */
class AgentViewModel : CommViewModel() {
    private val pageSize = 20
    private var proxyPage = 1

    val myAgentDescLiveData = MutableLiveData<DataState<BaseData<MyAgentDescBean>>>()
    val agentSubordinateLiveData = MutableLiveData<DataState<BaseItemsResponse<List<AgentDetailItemBean>>>>()
    val agentProxyDataLiveData = MutableLiveData<DataState<BaseData<ProxyDataBean>>>()
    val agentProxyDataDetailLiveData = MutableLiveData<DataState<List<AgentProxyDataDetailItemBean>>>()
    val agentCommRecordLiveData = MutableLiveData<DataState<BaseItemsResponse<List<CommissionRecordItemBean>>>>()
    val agentCommDetailRecordLiveData = MutableLiveData<DataState<BaseItemsResponse<List<CommissionRecordDetailItemBean>>>>()

    fun requestMyAgentDesc() {
        val old = myAgentDescLiveData.value?.data
        viewModelScope.launch {
            runCatching { MainRepository.myAgentDesc().onStart { myAgentDescLiveData.value = DataState.Start(old) }.await() }
                .onSuccess { myAgentDescLiveData.value = DataState.SuccessRefresh(it, false) }
                .onFailure { myAgentDescLiveData.value = DataState.FailRefresh(old, it) }
        }
    }

    fun requestAgentSubordinate(agencyId: Long, startMemberId: Int) {
        val old = agentSubordinateLiveData.value?.data
        viewModelScope.launch {
            runCatching {
                MainRepository.getAgentSubordinate(agencyId, startMemberId)
                    .onStart { agentSubordinateLiveData.value = DataState.Start(old) }.await()
            }
                .onSuccess { agentSubordinateLiveData.value = DataState.SuccessRefresh(it, false) }
                .onFailure { agentSubordinateLiveData.value = DataState.FailRefresh(old, it) }
        }
    }

    /** First page of the proxy data list of [agencyId] (0: oneself). */
    fun requestAgentProxyDataDetail(agencyId: Long, type: Int, level: Int, startMemberId: Int, dataType: Int) {
        val old = agentProxyDataDetailLiveData.value?.data
        viewModelScope.launch {
            runCatching {
                MainRepository.agentProxyDataDetail(agencyId, type, level, startMemberId, dataType, 1, pageSize)
                    .onStart { agentProxyDataDetailLiveData.value = DataState.Start(old) }.await()
            }
                .onSuccess {
                    proxyPage = 1
                    agentProxyDataDetailLiveData.value = DataState.SuccessRefresh(it, it.size >= pageSize)
                }
                .onFailure { agentProxyDataDetailLiveData.value = DataState.FailRefresh(old, it) }
        }
    }

    /** Next page of the proxy data list. */
    fun requestAgentProxyDataDetailMore(agencyId: Long, type: Int, level: Int, startMemberId: Int, dataType: Int) {
        val old = agentProxyDataDetailLiveData.value?.data ?: emptyList()
        viewModelScope.launch {
            runCatching { MainRepository.agentProxyDataDetail(agencyId, type, level, startMemberId, dataType, proxyPage + 1, pageSize).await() }
                .onSuccess {
                    proxyPage++
                    agentProxyDataDetailLiveData.value = DataState.SuccessMore(it, old + it, it.size >= pageSize)
                }
                .onFailure { agentProxyDataDetailLiveData.value = DataState.FailMore(old, it) }
        }
    }

    fun requestAgentCommRecord(dateType: Int) {
        val old = agentCommRecordLiveData.value?.data ?: BaseItemsResponse()
        viewModelScope.launch {
            runCatching { MainRepository.agentCommissionRecord(dateType).onStart { agentCommRecordLiveData.value = DataState.Start(old) }.await() }
                .onSuccess { agentCommRecordLiveData.value = DataState.SuccessRefresh(it, false) }
                .onFailure { agentCommRecordLiveData.value = DataState.FailRefresh(old, it) }
        }
    }

    fun requestAgentCommDetailRecord(settlementTime: String, level: Int, startMemberId: Int) {
        val old = agentCommDetailRecordLiveData.value?.data ?: BaseItemsResponse()
        viewModelScope.launch {
            runCatching {
                MainRepository.agentCommissionDetailRecord(settlementTime, level, startMemberId)
                    .onStart { agentCommDetailRecordLiveData.value = DataState.Start(old) }.await()
            }
                .onSuccess { agentCommDetailRecordLiveData.value = DataState.SuccessRefresh(it, false) }
                .onFailure { agentCommDetailRecordLiveData.value = DataState.FailRefresh(old, it) }
        }
    }
}
