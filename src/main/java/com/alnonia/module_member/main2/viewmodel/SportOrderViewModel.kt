package com.alnonia.module_member.main2.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.SportOrderDetailBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.launch

/** The details of a football-lottery order ([orderLiveData]), fetched by its number. */
class SportOrderViewModel : CommViewModel() {

    val orderLiveData = MutableLiveData<DataState<SportOrderDetailBean>>()

    fun orderDetail(orderNo: String?) {
        val old = orderLiveData.value?.data
        if (orderLiveData.value is DataState.Start) return
        viewModelScope.launch {
            orderLiveData.value = DataState.Start(old)
            runCatching { MainRepository.orderDetail(orderNo).await() }
                .onSuccess { orderLiveData.value = DataState.SuccessRefresh(it, false) }
                .onFailure { orderLiveData.value = DataState.FailRefresh(old, it) }
        }
    }
}
