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

/**
 * The coupons usable for the order being placed, page by page; the one chosen now ([currentSelId]) is marked
 * selected and those already given to other orders ([selIds]) are marked taken.
 */
class TicketSelViewModel : CommViewModel() {

    val listLiveData = MutableLiveData<DataState<BaseItemsResponse<MutableList<TicketInfoBean>?>>>()
    private var mPage = 1
    private val mPageSize = 20

    private fun mark(items: MutableList<TicketInfoBean>?, currentSelId: String, selIds: List<String>) {
        items?.forEach {
            it.currentSel = it.id == currentSelId
            it.oldHasSel = it.id != currentSelId && selIds.contains(it.id)
        }
    }

    fun refreshData(
        currentSelId: String, selIds: List<String>, type: Int, lotteryId: String, playClassTag: String,
        matchIds: List<String>, roomId: String, rate: Double, amount: String,
    ) {
        val old = listLiveData.value?.data
        viewModelScope.launch {
            TicketRepository.getUsableTicket(type, lotteryId, playClassTag, matchIds, roomId, rate, amount, 1, mPageSize)
                .onStart { listLiveData.value = DataState.Start(old) }
                .runCatching { await() }
                .onSuccess {
                    if (it.code == 200) {
                        mPage = 1
                        mark(it.items, currentSelId, selIds)
                        listLiveData.value = DataState.SuccessRefresh(it, (it.items?.size ?: 0) >= mPageSize)
                    } else {
                        listLiveData.value = DataState.FailRefresh(old, Throwable(it.msg))
                    }
                }
                .onFailure { listLiveData.value = DataState.FailRefresh(old, it) }
        }
    }

    fun loadMoreData(
        currentSelId: String, selIds: List<String>, type: Int, lotteryId: String, playClassTag: String,
        matchIds: List<String>, roomId: String, rate: Double, amount: String,
    ) {
        val old = listLiveData.value?.data
        if (listLiveData.value is DataState.Start) return
        viewModelScope.launch {
            TicketRepository.getUsableTicket(type, lotteryId, playClassTag, matchIds, roomId, rate, amount, mPage + 1, mPageSize)
                .onStart { listLiveData.value = DataState.Start(old) }
                .runCatching { await() }
                .onSuccess {
                    if (it.code == 200) {
                        mPage++
                        mark(it.items, currentSelId, selIds)
                        val all = old?.copy(items = ((old.items ?: mutableListOf()) + (it.items ?: mutableListOf())).toMutableList()) ?: it
                        listLiveData.value = DataState.SuccessMore(it, all, (it.items?.size ?: 0) >= mPageSize)
                    } else {
                        listLiveData.value = DataState.FailMore(old, Throwable(it.msg))
                    }
                }
                .onFailure { listLiveData.value = DataState.FailMore(old, it) }
        }
    }
}
