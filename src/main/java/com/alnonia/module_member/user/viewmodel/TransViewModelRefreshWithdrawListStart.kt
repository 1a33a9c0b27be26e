/*
 * Posts Start with the withdraw list already shown, before the refresh request runs.
 */
package com.alnonia.module_member.user.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.TransHistoryWithdrawBean

/**
 * 提现记录刷新开始
 */
internal fun TransViewModel.onWithdrawRefreshStart(old: MutableList<TransHistoryWithdrawBean>) {
    transWithdrawLiveData.value = DataState.Start(old)
}
