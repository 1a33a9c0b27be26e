/*
 * Sets transAccountLiveData to DataState.Start with the caller's list; refreshAccountList calls it
 * from onStart before requesting.
 */
package com.alnonia.module_member.user.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.TransHistoryAccountBean

suspend fun TransViewModel.notifyRefreshAccountStart(old: MutableList<TransHistoryAccountBean>) {
    transAccountLiveData.value = DataState.Start(old)
}
