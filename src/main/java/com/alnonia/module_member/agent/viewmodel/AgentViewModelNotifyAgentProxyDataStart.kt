/*
 * Sets the agent proxy LiveData to a Start state that carries the previous proxy data.
 */
package com.alnonia.module_member.agent.viewmodel

import com.alnonia.module_member.base.DataState
import rdc.live.coremodel.datamodel.http.entities.agent.ProxyDataBean
import rdc.live.coremodel.datamodel.http.entities.base.BaseData

fun AgentViewModel.notifyAgentProxyDataStart(old: BaseData<ProxyDataBean>) {
    // No request is made here; only the state is replaced.
    agentProxyDataLiveData.value = DataState.Start(old)
}
