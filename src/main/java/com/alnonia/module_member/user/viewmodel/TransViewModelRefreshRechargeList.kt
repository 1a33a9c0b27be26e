/*
 * Reloads the recharge history from page 1 and publishes each stage on transRechargeLiveData.
 * Selected filter ids are joined into one string and sent with the coin, status and date range to
 * MainRepository. The onStart hook posts Start with the old list before the request. A 200
 * response resets mCurrentPage to 1, posts the total and gives SuccessRefresh; any other code or
 * thrown error gives FailRefresh with the old list.
 */
package com.alnonia.module_member.user.viewmodel

import com.cv.impl.bean.CoinTypeBean
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.TransFilterBean
import com.alnonia.module_member.bean.local.TransTypeBean
import com.alnonia.module_member.bean.net.TransHistoryRechargeBean
import com.alnonia.module_member.rxhttp.repository.MainRepository
import obfuse.NPStringFog
import rdc.live.common.ext.to2point
import rxhttp.onStart

/**
 * 充值记录刷新
 */
internal suspend fun TransViewModel.refreshRechargeList(
    filterBean: MutableList<TransFilterBean>, coinTypeBean: CoinTypeBean, typeBean: TransTypeBean?,
    startDate: String, endDate: String, old: MutableList<TransHistoryRechargeBean>
) {
    val filterList = mutableListOf<String>()
    filterBean.forEach { bean ->
        (if (bean.isSel && !(bean.id.to2point().toDouble() < 0.0)) {
            bean.id
        } else null)?.let { filterList.add(it) }
    }
    val filterStr = StringBuilder()
    filterList.forEach { filter ->
        if (filterStr.isNotBlank()) {
            filterStr.append(NPStringFog.decode(""))
        }
        filterStr.append(filter)
    }
    MainRepository.rechargeHistoryList(
        1,
        coinTypeBean.id ?: NPStringFog.decode(""),
        status = typeBean?.id ?: NPStringFog.decode(""),
        ids = filterStr.toString(), startDate = startDate, endDate = endDate
    ).onStart {
        onRechargeRefreshStart(old)
    }.runCatching { await() }.onSuccess { response ->
        response.run {
            if (code == 200) {
                mCurrentPage = 1
                totalLiveData.value = this.totalNum
                (this.items ?: ArrayList()).run {
                    // The has-more flag is true only when exactly 20 items came back; 19 items
                    // gives false.
                    transRechargeLiveData.value = DataState.SuccessRefresh(this.toMutableList(), this.size == 20)
                }
            } else {
                // A non-200 code wraps the server msg in a Throwable.
                transRechargeLiveData.value =
                    DataState.FailRefresh(old, Throwable(this.msg))
            }
        }
    }.onFailure {
        // Errors thrown by await() also keep the old list.
        transRechargeLiveData.value = DataState.FailRefresh(old, it)
    }
}
