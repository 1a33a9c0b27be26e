/*
 * Posts DataState.Start carrying the old list, so the previous matches stay available while
 * loading.
 */
package com.alnonia.module_member.european.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean

internal fun EuroCupGlobalVM.requestAllMatchListOnStart(old: MutableList<EuroCupMatchBean>) {
    mLiveDataAllMatchList.value = DataState.Start(old)
}
