/*
 * Loads the home history orders and the notice marquee and reports each load's progress as
 * DataState values on two LiveData fields. getOrderList and getOrderList2 share one refresh job,
 * so starting either one cancels the order load still running from the other. getOrderList splits
 * the orders into status groups, while getOrderList2 wraps them all in one group. requestMarquee
 * keeps the previous notices while a reload runs or fails.
 */
package com.alnonia.module_member.main3.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.MainHistoryParentBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.GameRepository
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rdc.resource.R
import rxhttp.map
import rxhttp.onStart

class TabMainHistoryViewModel : CommViewModel() {

    /**
     * Shared by both order methods so that only the most recent order request writes to
     * orderListLiveData.
     */
    private var mJobRefresh: Job? = null

    fun getOrderList(status: Int, startDate: String, endDate: String) {
        mJobRefresh?.cancel()
        mJobRefresh = viewModelScope.launch {
            val await = GameRepository.getHomeHistoryList(status, startDate, endDate)
                .onStart {
                    // Observers first get a Start state with an empty list, which clears any
                    // groups from the previous range.
                    orderListLiveData.value = DataState.Start(arrayListOf())
                }
                .map {
                    // Group orders by status 1 and status 2
                    val list1 = it.filter { b -> b.status == 1 }.toList()
                    val list2 = it.filter { b -> b.status == 2 }.toList()
                    // Orders with any other status are dropped, and an empty group is skipped, so
                    // the result holds zero, one or two parents; three status-1 orders and none
                    // with status 2 give one parent.
                    val pa = ArrayList<MainHistoryParentBean>()

                    if (list1.isNotEmpty()) {
                        pa.add(
                            MainHistoryParentBean(
                                R.string.未结.xmlToString(),
                                TimeUtils.string2Millis(startDate, NPStringFog.decode("")),
                                TimeUtils.string2Millis(endDate, NPStringFog.decode("")),
                                list1
                            )
                        )
                    }

                    if (list2.isNotEmpty()) {
                        pa.add(
                            MainHistoryParentBean(
                                R.string.已结.xmlToString(),
                                TimeUtils.string2Millis(startDate, NPStringFog.decode("")),
                                TimeUtils.string2Millis(endDate, NPStringFog.decode("")),
                                list2
                            )
                        )
                    }
                    pa
                }
            runCatching {
                await.await()
            }.onSuccess {
                orderListLiveData.value = DataState.SuccessRefresh(it, it.size == 20)
            }.onFailure {
                // Rethrowing cancellation ends a superseded job quietly instead of posting a
                // failure over the newer request's state.
                if (it is CancellationException) throw it
                orderListLiveData.value = DataState.FailRefresh(arrayListOf(), it)
            }
        }
    }
    fun getOrderList2(status: Int, startDate: String, endDate: String) {
        mJobRefresh?.cancel()
        mJobRefresh = viewModelScope.launch {
            val await = GameRepository.getHomeHistoryList(status, startDate, endDate)
            runCatching {
                await.await()
            }.onSuccess {
                val pa = ArrayList<MainHistoryParentBean>()

                // All returned orders go into one parent built only from the list, so an empty
                // response still gives one parent with an empty list.
                pa.add(MainHistoryParentBean(list = it))

                // The second argument is true only when exactly 20 orders came back, for example
                // 20 gives true and 19 gives false.
                orderListLiveData.value = DataState.SuccessRefresh(pa, it.size == 20)
            }.onFailure {
                if (it is CancellationException) throw it
                orderListLiveData.value = DataState.FailRefresh(arrayListOf(), it)
            }
        }
    }

    fun requestMarquee() {
        val old = marqueeLiveData.value?.data
        // While a marquee load is in Start state, further calls return at once, so repeated calls
        // never run parallel requests.
        if (marqueeLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {

            MainRepository.getNotice(6)
                .onStart {
                    // Passing the old notices keeps the current marquee content during a reload,
                    // and the failure branch keeps it as well.
                    marqueeLiveData.value = DataState.Start(old)
                }.let {
                    runCatching {
                        it.await()
                    }.onSuccess {
                        marqueeLiveData.value = DataState.SuccessRefresh(it, false)
                    }.onFailure {
                        marqueeLiveData.value = DataState.FailRefresh(old, it)
                    }
                }
        }

    }

    val marqueeLiveData = MutableLiveData<DataState<List<Notice.Data>>>()

    /**
     * Holds the grouped order results.
     */
    val orderListLiveData = MutableLiveData<DataState<List<MainHistoryParentBean>>>()

}
