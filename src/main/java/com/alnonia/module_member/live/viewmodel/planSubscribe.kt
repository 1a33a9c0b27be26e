/*
 * Sends a plan subscription request and reports it through mPlanSubscribeLiveData, starting with
 * startPlanSubscribe(old) and ending in a success or failure state.
 */
package com.alnonia.module_member.live.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.LiveRepository
import rxhttp.onStart

internal suspend fun LiveViewModel.planSubscribe(
    planId: String,
    status: String?,
    old: Triple<Int, Int, String?>,
    type: Int,
    position: Int
) {
    LiveRepository.getPlanSubscribe(planId, status)
        .onStart { startPlanSubscribe(old) }
        .runCatching { await() }
        .onSuccess { resp ->
            when (resp.code == 200) {
                // Success hands the observer type, position and planId.
                true -> mPlanSubscribeLiveData.value =
                    DataState.SuccessRefresh(
                        Triple(type, position, planId),
                        false
                    )
                false -> mPlanSubscribeLiveData.value = DataState.FailRefresh(
                    old,
                    Throwable(resp.msg)
                )
            }
        }.onFailure {
            mPlanSubscribeLiveData.value = DataState.FailRefresh(old, it)
        }
}
