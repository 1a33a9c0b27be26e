/*
 * Reloads the withdraw history from page 1 with the coin, type and date range, and publishes the
 * states on transWithdrawLiveData. Unlike the recharge refresh, it sends no id filter. Start goes
 * out through onWithdrawRefreshStart before the request. A 200 response resets mCurrentPage and
 * posts the total, and other codes or errors give FailRefresh with the old list.
 */
package com.alnonia.module_member.user.viewmodel

import com.cv.impl.bean.CoinTypeBean
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.TransTypeBean
import com.alnonia.module_member.bean.net.TransHistoryWithdrawBean
import com.alnonia.module_member.rxhttp.repository.MainRepository
import obfuse.NPStringFog
import rxhttp.onStart

/**
 * 提现记录刷新
 */
internal suspend fun TransViewModel.refreshWithdrawList(
    coinTypeBean: CoinTypeBean, typeBean: TransTypeBean?,
    startDate: String, endDate: String, old: MutableList<TransHistoryWithdrawBean>
) {
    // The coin id and type id are passed by position, and each falls back to a decoded default
    // when it is null.
    MainRepository.withdrawHistoryList(
        1,
        coinTypeBean.id ?: NPStringFog.decode(""),
        typeBean?.id ?: NPStringFog.decode(""), startDate, endDate
    ).onStart { onWithdrawRefreshStart(old) }.runCatching { await() }.onSuccess { response ->
        response.run {
            if (code == 200) {
                mCurrentPage = 1
                totalLiveData.value = this.totalNum
                (this.items ?: ArrayList()).run {
                    // True only when the page holds exactly 20 items.
                    transWithdrawLiveData.value = DataState.SuccessRefresh(this.toMutableList(), this.size == 20)
                }
            } else {
                transWithdrawLiveData.value =
                    DataState.FailRefresh(old, Throwable(this.msg))
            }
        }
    }.onFailure {
        // Network or parse errors from await() end here.
        transWithdrawLiveData.value = DataState.FailRefresh(old, it)
    }
}
