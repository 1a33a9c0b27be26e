/*
 * Loads sports betting data (competitions, match pages, pass types, push access) and places bets,
 * publishing each result as a DataState in its own LiveData for the UI to observe. Every request
 * method follows the same sequence: read the current data as a fallback, return early if that
 * LiveData is already in Start, launch in viewModelScope, emit Start when the rxhttp request
 * begins, then emit a success state or a failure state that keeps the previous data. All state
 * lives in the LiveData fields, so a field left in Start blocks further calls to its method. Match
 * lists can also be paged by appending each new page to the list already held.
 */
package com.alnonia.module_member.main2.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.PushTokenResponse
import com.alnonia.module_member.bean.net.SportCompetitionBean
import com.alnonia.module_member.bean.net.SportMatchBean
import com.alnonia.module_member.bean.net.SportOrderBetBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import rdc.live.coremodel.livedata.AppLiveData
import kotlinx.coroutines.launch
import rxhttp.onStart

class SportBuyViewModel : CommViewModel() {

    /**
     * Each field holds the latest DataState of one request, and its data is reused as the fallback
     * by the next call.
     */
    val competitionLiveData = MutableLiveData<DataState<List<SportCompetitionBean>>>()
    val matchListLiveData = MutableLiveData<DataState<List<SportMatchBean>>>()
    val passTypeListLiveData = MutableLiveData<DataState<PassTypeBean>>()
    val orderBetLiveData = MutableLiveData<DataState<SportOrderBetBean>>()
    val pushAccess = MutableLiveData<DataState<PushTokenResponse>>()

    fun competition() {
        // Read before the guard so that Start and FailRefresh keep showing the last list instead
        // of clearing it.
        val old: List<SportCompetitionBean>? = competitionLiveData.value?.data
        // Returns while an earlier load is still in Start, so repeated calls do not start parallel
        // requests.
        if (competitionLiveData.value is DataState.Start) return
        viewModelScope.launch {
            val request = MainRepository.competition().onStart {
                competitionLiveData.value = DataState.Start(old)
            }
            kotlin.runCatching {
                request.await()
            }.onSuccess {
                // hasMore is false because the competition list arrives in a single response with
                // no paging.
                competitionLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                competitionLiveData.value = DataState.FailRefresh(old, it)
            }
        }
    }

    /**
     * Only calls MainRepository and sets no LiveData in this view model.
     */
    fun getAccount() {
        MainRepository.refreshMyBalance()
    }

    fun getMatchList(map: MutableMap<String, Any>, loadMore: Boolean) {
        // Defaults to an empty list so that appending on load more works even before a first page
        // has arrived.
        val old = matchListLiveData.value?.data ?: mutableListOf()
        if (matchListLiveData.value is DataState.Start) return
        viewModelScope.launch {
            val request = MainRepository.matchList(map).onStart {
                matchListLiveData.value = DataState.Start(old)
            }
            kotlin.runCatching {
                request.await()
            }.onSuccess {
                // A full page of 200 items means more may follow
                val hasMore = it.size == 200
                if (loadMore) {
                    // Example: 200 items held plus a new page of 150 gives 350 items in totalList,
                    // and hasMore is false because 150 is not 200.
                    val totalList = (old + it).toMutableList()
                    matchListLiveData.value = DataState.SuccessMore(it, totalList, hasMore)
                } else {
                    matchListLiveData.value = DataState.SuccessRefresh(it, hasMore)
                }
            }.onFailure {
                // On failure old is kept so the list on screen stays, and loadMore decides between
                // FailMore and FailRefresh.
                if (loadMore) {
                    matchListLiveData.value = DataState.FailMore(old, it)
                } else {
                    matchListLiveData.value = DataState.FailRefresh(old, it)
                }
            }
        }
    }

    fun getPassTypeList() {
        val old = passTypeListLiveData.value?.data
        if (passTypeListLiveData.value is DataState.Start) return
        viewModelScope.launch {
            val request = MainRepository.passTypeList().onStart {
                passTypeListLiveData.value = DataState.Start(old)
            }
            kotlin.runCatching {
                request.await()
            }.onSuccess {
                passTypeListLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                passTypeListLiveData.value = DataState.FailRefresh(old, it)
            }
        }
    }

    fun getPushAccess() {
        val old = pushAccess.value?.data
        if (pushAccess.value is DataState.Start) return
        viewModelScope.launch {
            val request = MainRepository.getPushAccess().onStart {
                pushAccess.value = DataState.Start(old)
            }
            kotlin.runCatching {
                request.await()
            }.onSuccess {
                pushAccess.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                pushAccess.value = DataState.FailRefresh(old, it)
            }
        }
    }

    fun sportOrderBet(map: MutableMap<String, Any>) {
        val old = orderBetLiveData.value?.data
        // The same guard also stops a second bet from being submitted while one is still pending.
        if (orderBetLiveData.value is DataState.Start) return
        viewModelScope.launch {
            val request = MainRepository.sportOrderBet(map).onStart {
                orderBetLiveData.value = DataState.Start(old)
            }
            kotlin.runCatching {
                request.await()
            }.onSuccess {
                // 体育投注成功 通知刷新竞彩卷数量
                AppLiveData.refreshJCCouponLiveData.value = true
                orderBetLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                // A failed bet raises no coupon refresh.
                orderBetLiveData.value = DataState.FailRefresh(old, it)
            }
        }
    }

}
