package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ob.ObPlanItemBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository
import kotlinx.coroutines.launch

/** The experts' plans of a match ([type]: one play, or null for all), 20 a page. */
class ObPlanDefaultViewModel : CommViewModel() {

    val listLiveData = MutableLiveData<DataState<List<ObPlanItemBean>>>()

    private var page = 1

    /** First page again; [silent] keeps the list shown without a loading state. */
    fun refreshData(matchId: String, type: Int?, silent: Boolean) {
        val old = listLiveData.value?.data
        if (listLiveData.value is DataState.Start) return
        viewModelScope.launch {
            if (!silent) listLiveData.value = DataState.Start(old)
            runCatching { Ob9bDataRepository.getPlanItems(matchId, 1, type).await() }
                .onSuccess {
                    page = 1
                    val list = it.items.orEmpty()
                    listLiveData.value = DataState.SuccessRefresh(list, list.size >= PAGE_SIZE)
                }
                .onFailure { listLiveData.value = DataState.FailRefresh(old, it) }
        }
    }

    fun loadMoreData(matchId: String, type: Int?) {
        val old = listLiveData.value?.data.orEmpty()
        if (listLiveData.value is DataState.Start) return
        viewModelScope.launch {
            listLiveData.value = DataState.Start(old)
            runCatching { Ob9bDataRepository.getPlanItems(matchId, page + 1, type).await() }
                .onSuccess {
                    page++
                    val more = it.items.orEmpty()
                    listLiveData.value = DataState.SuccessMore(more, old + more, more.size >= PAGE_SIZE)
                }
                .onFailure { listLiveData.value = DataState.FailMore(old, it) }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
