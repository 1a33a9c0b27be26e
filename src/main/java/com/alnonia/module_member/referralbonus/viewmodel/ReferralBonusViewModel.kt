/*
 * Loads one page of rebate items from MainRepository and publishes its progress as DataState
 * values on rebateLiveData. Only non-blank filters go into the request, along with page and
 * pageSize. A call made while the state is Start is dropped. Otherwise the running job is
 * cancelled before a new one is launched. The data shown before the request is carried into the
 * Start and FailRefresh states, so the list stays visible while a page loads or after it fails.
 */
package com.alnonia.module_member.referralbonus.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.config.AppConfig
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.RebateItemBean
import rxhttp.onStart

class ReferralBonusViewModel : CommViewModel() {

    private var mJob: Job? = null
    private var mRefreshJob: Job? = null

    val rebateLiveData = MutableLiveData<DataState<BaseItemsResponse<List<RebateItemBean>>>>()

    fun requestRebateList(
        betType: String? = null,
        gameType: String? = null,
        startAt: String? = null,
        page: Int,
        pageSize: Int
    ) {
        val params: HashMap<String, Any> = HashMap()
        if (betType?.isNotBlank() == true) {
            // betType must be numeric text, because toInt throws on anything else before any
            // request is launched.
            params[NPStringFog.decode("")] = betType.toInt()
        }
        if (gameType?.isNotBlank() == true) {
            params[NPStringFog.decode("")] = gameType
        }
        if (startAt?.isNotBlank() == true) {
            params[NPStringFog.decode("")] = startAt
        }
        params[NPStringFog.decode("")] = page
        params[NPStringFog.decode("")] = pageSize

        // This is read before launching because onStart replaces the value, and both the Start and
        // FailRefresh states reuse this snapshot.
        val lastData = rebateLiveData.value?.data

        // The state stays Start from the request's onStart until a success or failure replaces it,
        // so repeated calls during that time are ignored.
        if (rebateLiveData.value is DataState.Start) {
            return
        }
        mRefreshJob?.cancel()
        // Cancelling the previous job stops an older response from overwriting the state set by
        // this newer call.
        mJob?.cancel()
        mJob = viewModelScope.launch {
            val await = MainRepository.rebateList(params).onStart {
                rebateLiveData.value = DataState.Start(lastData)
            }
            runCatching {
                await.await()
            }.onSuccess { result ->
                rebateLiveData.value = DataState.SuccessRefresh(result, false)
                AppConfig.logD(result.toString())
            }.onFailure { e ->
                rebateLiveData.value = DataState.FailRefresh(lastData, e)
            }

        }
    }
}
