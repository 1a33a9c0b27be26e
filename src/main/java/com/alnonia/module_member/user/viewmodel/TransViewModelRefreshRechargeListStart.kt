/*
 * Posts Start with the recharge list already shown, before the refresh request runs.
 */
package com.alnonia.module_member.user.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.TransHistoryRechargeBean

/**
 * 充值记录刷新开始
 */
internal fun TransViewModel.onRechargeRefreshStart(old: MutableList<TransHistoryRechargeBean>) {
    transRechargeLiveData.value = DataState.Start(old)
}
