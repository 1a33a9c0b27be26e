/*
 * Keeps a paged list of sign-award records and publishes each load as a DataState in listLiveData.
 * Refresh and load-more both emit Start carrying the current items, then a success or failure
 * state, and are skipped while a Start is pending.
 */
package com.alnonia.module_member.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.task.RecordSignAwardBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.TaskRepository
import kotlinx.coroutines.launch
import rxhttp.onStart

class RecordAwardSignViewModel : CommViewModel() {

    val listLiveData = MutableLiveData<DataState<List<RecordSignAwardBean>>>()
    /**
     * Last page loaded; it changes only on success, so a failed load-more retries the same next
     * page.
     */
    private var mPage = 1

    fun loadMoreData() {
        val old = listLiveData.value?.data

        // A pending Start means a request is running, so this call is dropped.
        if (listLiveData.value is DataState.Start) {
            return
        }

        viewModelScope.launch {
            val await = TaskRepository.recordAwardSign(mPage + 1)
                .onStart {
                    listLiveData.value = DataState.Start(old)
                }
            runCatching { await.await() }
                .onSuccess { list ->
                    mPage += 1
                    // Appends the page to the previous items, e.g. 20 old plus 5 new gives 25.
                    listLiveData.value =
                        DataState.SuccessMore(list, ((old ?: mutableListOf()) + list).toMutableList(), false)
                }
                .onFailure { throwable ->
                    listLiveData.value = DataState.FailMore(old, throwable)
                }
        }
    }

    fun refreshData() {
        val old = listLiveData.value?.data

        if (listLiveData.value is DataState.Start) {
            return
        }

        viewModelScope.launch {
            val await = TaskRepository.recordAwardSign(1)
                .onStart {
                    listLiveData.value = DataState.Start(old)
                }
            runCatching { await.await() }
                .onSuccess { list ->
                    mPage = 1
                    // The flag is true for 20 or more items, e.g. 20 gives true and 19 gives
                    // false.
                    listLiveData.value = DataState.SuccessRefresh(list, (list.size >= 20))
                }
                .onFailure { throwable ->
                    listLiveData.value = DataState.FailRefresh(old, throwable)
                }
        }

    }
}
