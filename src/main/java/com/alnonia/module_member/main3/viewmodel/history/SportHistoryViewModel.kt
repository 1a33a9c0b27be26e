package com.alnonia.module_member.main3.viewmodel.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.wrapper.coroutines.Await

/**
 * The bet history of one third-party sports platform, page by page: [setMCurrentPage] (0) starts over,
 * [loadMoreList] fetches the next page into [historyLiveData].
 */
abstract class SportHistoryViewModel<T : Any> : CommViewModel() {
    val historyLiveData = MutableLiveData<DataState<List<T>>>()
    private var currentPage = 0
    private var mJob: Job? = null

    /** One page of the platform's history; a negative [status] asks for every status. */
    protected abstract suspend fun requestHistory(
        status: Int, page: Int, startDate: String, endDate: String, pageSize: Int
    ): Await<List<T>>

    fun setMCurrentPage(page: Int) {
        currentPage = page
    }

    fun loadMoreList(status: Int, startDate: String, endDate: String, pageSize: Int = 20) {
        val refresh = currentPage == 0
        val old = if (refresh) emptyList() else historyLiveData.value?.data ?: emptyList()
        if (refresh) mJob?.cancel() else if (mJob?.isActive == true) return
        if (refresh) historyLiveData.value = DataState.Start(old)
        mJob = viewModelScope.launch {
            runCatching {
                requestHistory(status, currentPage + 1, startDate, endDate, pageSize).await()
            }.onSuccess {
                currentPage++
                val hasMore = it.size == pageSize
                historyLiveData.value = if (refresh) DataState.SuccessRefresh(it, hasMore)
                else DataState.SuccessMore(it, old + it, hasMore)
            }.onFailure {
                if (it is CancellationException) throw it
                historyLiveData.value = if (refresh) DataState.FailRefresh(old, it) else DataState.FailMore(old, it)
            }
        }
    }
}
