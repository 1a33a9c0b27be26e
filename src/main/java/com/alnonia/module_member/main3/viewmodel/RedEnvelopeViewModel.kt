package com.alnonia.module_member.main3.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.bean.local.RedPacketBean
import com.alnonia.module_member.bean.net.VipWelfareBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.rxhttp.repository.RedEnvelopeRepository
import kotlinx.coroutines.launch
import rdc.live.coremodel.viewmodel.ListDataViewModel

/**
 * The VIP week / month red envelopes: the record list (paged by the screen's parameters), the current
 * envelopes ([redEnvelopeDetail], loaded when the model is created), receiving one, and the explanations.
 */
class RedEnvelopeViewModel : ListDataViewModel<RedPacketBean>() {

    val redEnvelopeDetail = MutableLiveData<RedPacketBean>()

    init {
        viewModelScope.launch {
            runCatching { RedEnvelopeRepository.getRedEnvelopeDetail().await() }.onSuccess {
                it.data?.let { detail -> redEnvelopeDetail.value = detail }
            }
        }
    }

    override fun requestDataList(params: ArrayMap<String, Any>) {
        viewModelScope.launch {
            runCatching { RedEnvelopeRepository.getRedEnvelopeRecord(params).await() }
                .onSuccess { dataList.value = it }
                .onFailure { dataList.value = null }
        }
    }

    /** The explanation text of the VIP red envelopes ([type] 1: the exclusive-welfare page, 2: the explanation page). */
    fun vipRedEnvelopeExplain(type: Int, callback: (String?) -> Unit) {
        viewModelScope.launch {
            runCatching { RedEnvelopeRepository.vipRedEnvelopeExplain().await() }
                .onSuccess { callback(it.data?.remark) }
                .onFailure { callback(null) }
        }
    }

    fun getAllVipLevelInfo(callback: (List<VipWelfareBean>?) -> Unit) {
        viewModelScope.launch {
            runCatching { MainRepository.getAllVipLevelInfo().await() }.onSuccess { callback(it) }.onFailure { callback(null) }
        }
    }

    fun vipRedEnvelopePickUp(id: String, callback: (BaseResponse<String>) -> Unit) {
        viewModelScope.launch {
            runCatching { RedEnvelopeRepository.vipRedEnvelopePickUp(id).await() }.onSuccess { callback(it) }
        }
    }
}
