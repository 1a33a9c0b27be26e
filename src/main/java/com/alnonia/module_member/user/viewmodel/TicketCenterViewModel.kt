package com.alnonia.module_member.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.TicketRepository
import com.cv.impl.bean.TicketInfoBean
import kotlinx.coroutines.launch
import rxhttp.onStart

/** The member's coupons of one status, page by page ([listLiveData] carries the reply with the total count). */
class TicketCenterViewModel : CommViewModel() {

    val listLiveData = MutableLiveData<DataState<BaseItemsResponse<MutableList<TicketInfoBean>?>>>()
    private var mPage = 1
    private val mPageSize = 20

    /** First page of the coupons with [status] of [type] (0 all) for the scope [scope]. */
    fun refreshData(status: Int, type: Int, scope: Int) {
        val old = listLiveData.value?.data
        viewModelScope.launch {
            TicketRepository.getTicketByType(status, scope, 1, mPageSize, type)
                .onStart { listLiveData.value = DataState.Start(old) }
                .runCatching { await() }
                .onSuccess {
                    if (it.code == 200) {
                        mPage = 1
                        listLiveData.value = DataState.SuccessRefresh(it, (it.items?.size ?: 0) >= mPageSize)
                    } else {
                        listLiveData.value = DataState.FailRefresh(old, Throwable(it.msg))
                    }
                }
                .onFailure { listLiveData.value = DataState.FailRefresh(old, it) }
        }
    }

    /** Next page, added to the items held. */
    fun loadMoreData(status: Int, type: Int, scope: Int) {
        val old = listLiveData.value?.data
        if (listLiveData.value is DataState.Start) return
        viewModelScope.launch {
            TicketRepository.getTicketByType(status, scope, mPage + 1, mPageSize, type)
                .onStart { listLiveData.value = DataState.Start(old) }
                .runCatching { await() }
                .onSuccess {
                    if (it.code == 200) {
                        mPage++
                        val all = old?.copy(items = ((old.items ?: mutableListOf()) + (it.items ?: mutableListOf())).toMutableList(), totalNum = it.totalNum) ?: it
                        listLiveData.value = DataState.SuccessMore(it, all, (it.items?.size ?: 0) >= mPageSize)
                    } else {
                        listLiveData.value = DataState.FailMore(old, Throwable(it.msg))
                    }
                }
                .onFailure { listLiveData.value = DataState.FailMore(old, it) }
        }
    }
}
