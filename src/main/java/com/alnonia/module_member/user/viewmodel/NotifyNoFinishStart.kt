/*
 * Sets noFinishLiveData to DataState.Start, carrying the order list the caller passes in.
 */
package com.alnonia.module_member.user.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.NoFinishOrderBean

suspend fun TransViewModel.notifyNoFinishStart(old: MutableList<NoFinishOrderBean>) {
    noFinishLiveData.value = DataState.Start(old)
}
