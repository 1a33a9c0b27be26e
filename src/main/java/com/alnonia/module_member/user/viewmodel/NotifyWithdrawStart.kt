/*
 * Sets transWithdrawLiveData to DataState.Start, carrying the withdraw list the caller passes in.
 */
package com.alnonia.module_member.user.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.TransHistoryWithdrawBean

suspend fun TransViewModel.notifyWithdrawStart(old: MutableList<TransHistoryWithdrawBean>) {
    transWithdrawLiveData.value = DataState.Start(old)
}
