/*
 * Loads a paged list of task award records into listLiveData: refresh fetches page 1 and replaces
 * the list, while load-more fetches page mPage + 1 and appends it. Each request publishes a Start
 * state holding the current data, then a success or failure state.
 */
package com.alnonia.module_member.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.task.RecordTaskAwardBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.TaskRepository
import kotlinx.coroutines.launch
import rxhttp.onStart

class RecordAwardTaskViewModel: CommViewModel() {
    private var mPage = 1
    val listLiveData = MutableLiveData<DataState<List<RecordTaskAwardBean>>>()

    fun loadMoreData() {
        val data = listLiveData.value?.data
        // While a request is in flight the state is Start, so a second call returns early.
        if (listLiveData.value is DataState.Start) return
        viewModelScope.launch {
            val await = TaskRepository.recordAwardTask(mPage + 1).onStart {
                listLiveData.value = DataState.Start(data)
            }
            kotlin.runCatching {
                await.await()
            }.onSuccess {
                // mPage advances only after a successful fetch, so a failed page is requested
                // again next time.
                mPage++
                val dataList = data ?: ArrayList()
                listLiveData.value = DataState.SuccessMore(it, (dataList + it).toList(), false)
            }.onFailure {
                listLiveData.value = DataState.FailMore(data, it)
            }
        }
    }

    fun refreshData() {
        val data = listLiveData.value?.data
        if (listLiveData.value is DataState.Start) return
        viewModelScope.launch {
            val await = TaskRepository.recordAwardTask(1).onStart {
                listLiveData.value = DataState.Start(data)
            }
            kotlin.runCatching {
                await.await()
            }.onSuccess {
                mPage = 1
                // The flag is true only when the page holds at least 20 items.
                listLiveData.value = DataState.SuccessRefresh(it, it.size >= 20)
            }.onFailure {
                listLiveData.value = DataState.FailRefresh(data, it)
            }
        }
    }
}
