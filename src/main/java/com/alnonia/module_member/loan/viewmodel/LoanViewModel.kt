/*
 * Loan data is fetched through LoanRepository: each method launches a coroutine in viewModelScope,
 * awaits a new repository request and publishes the result to a new LiveData it returns, a
 * callback, the inherited dataList or the shared canBrorrow field. Errors are caught by
 * runCatching, so a failed request never throws to the caller. A value arrives only when the
 * request completes, so callers must observe the returned LiveData rather than read it at once.
 */
package com.alnonia.module_member.loan.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.LoanBean
import com.alnonia.module_member.bean.net.VipWelfareBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.rxhttp.repository.LoanRepository
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.coremodel.viewmodel.ListDataViewModel
import rxhttp.onStart
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class LoanViewModel : ListDataViewModel<LoanBean>() {

    /**
     * Each call returns its own LiveData; on failure it never receives a value, so its observers
     * get nothing.
     */
    fun getLoanAmount(vipLevel: Int? = null): LiveData<BaseResponse<LoanBean>> {
        return MutableLiveData<BaseResponse<LoanBean>>().apply {
            viewModelScope.launch {
                runCatching {
                    LoanRepository().getLoanAmount(vipLevel).await()
                }.onSuccess {
                    value = it
                }
            }
        }
    }

    /**
     * The callback runs only on success; a failed request invokes nothing.
     */
    fun getLoanExplain(callback: (VipWelfareBean) -> Unit) {
        viewModelScope.launch {
            runCatching {
                LoanRepository().getLoanExplain().await()
            }.onSuccess {
                callback(it)
            }
        }
    }

    /**
     * Stays null until a request map contains the entry removed below; until then each call checks
     * the map again.
     */
    private var httpUrl: String? = null
    override fun requestDataList(map: ArrayMap<String, Any>) {
        // The record URL is taken out of the first request's parameters and reused afterwards.
        if (httpUrl == null) {
            // Removing the entry keeps it out of the map after this call; if the key is absent,
            // null is passed on to getLoanRecord.
            httpUrl = map.remove(NPStringFog.decode(""))?.toString()
        }
        viewModelScope.launch {
            runCatching {
                LoanRepository().getLoanRecord(httpUrl).await()
            }.onSuccess {
                dataList.value = it
            }.onFailure {
                // Posting null on failure replaces any earlier list instead of leaving it in
                // place.
                dataList.value = null
            }
        }
    }

    fun borrowing(amount: String): LiveData<BaseResponse<LoanBean>> {
        return MutableLiveData<BaseResponse<LoanBean>>().apply {
            viewModelScope.launch {
                runCatching {
                    LoanRepository().borrowing(amount).await()
                }.onSuccess {
                    value = it
                }
            }
        }
    }

    fun borrowDetails(orderNo: String?, apiType: Int): LiveData<LoanBean> {
        return MutableLiveData<LoanBean>().apply {
            viewModelScope.launch {
                runCatching {
                    LoanRepository().getBorrowDetails(orderNo, apiType).await()
                }.onSuccess {
                    // Unlike the other single requests, only the unwrapped data is published, and
                    // null is posted on failure, so observers always get a value.
                    value = it.data
                }.onFailure {
                    value = null
                }
            }
        }
    }

    fun repayment(amount: String?): LiveData<BaseResponse<LoanBean>> {
        return MutableLiveData<BaseResponse<LoanBean>>().apply {
            viewModelScope.launch {
                runCatching {
                    LoanRepository().repayment(amount).await()
                }.onSuccess {
                    value = it
                }
            }
        }
    }

    /**
     * One instance is shared by every canBorrow call. With LazyThreadSafetyMode.NONE, first access
     * is unsynchronized.
     */
    val canBrorrow: MutableLiveData<DataState<BaseResponse<Any>>> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<DataState<BaseResponse<Any>>>()
    }

    fun canBorrow() {
        viewModelScope.launch {
            val request = LoanRepository().canBorrow()
                .onStart {
                    canBrorrow.value = DataState.Start(null)
                }
            runCatching {
                request.await()
            }.onSuccess {
                canBrorrow.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                canBrorrow.value = DataState.FailRefresh(null, it)
            }
        }
    }
}
