package com.alnonia.module_member.user.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.MainRepository
import rxhttp.onStart
import kotlinx.coroutines.CancellationException

/** Status a withdrawal takes once its receipt is confirmed, or reported as not received. */
const val WITHDRAW_STATUS_RECEIVED = 1
const val WITHDRAW_STATUS_NOT_RECEIVED = 2

/** Confirms that the withdrawal [orderNo] was received (or not); on success hands on the order and its new status. */
suspend fun TransViewModel.confirmWithdrawJob(hasReceive: Boolean, orderNo: String) {
    val request = MainRepository.withdrawConfirm(hasReceive, orderNo).onStart {
        confirmWithdrawLiveData.value = DataState.Start(null)
    }
    runCatching { request.await() }.onSuccess { ret ->
        confirmWithdrawLiveData.value = if (ret.code == 200) {
            val status = if (hasReceive) WITHDRAW_STATUS_RECEIVED else WITHDRAW_STATUS_NOT_RECEIVED
            DataState.SuccessRefresh(orderNo to status, false)
        } else {
            DataState.FailRefresh(null, Throwable(ret.message))
        }
    }.onFailure {
        if (it is CancellationException) throw it
        confirmWithdrawLiveData.value = DataState.FailRefresh(null, it)
    }
}
