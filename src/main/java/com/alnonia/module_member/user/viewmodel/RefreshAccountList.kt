/*
 * Reloads page 1 of account-change history for the selected filter values and date range,
 * publishing refresh states to transAccountLiveData. On a 200 response, mCurrentPage resets to 1
 * and totalLiveData gets the server total before the list is set.
 */
package com.alnonia.module_member.user.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.TransFilterBean2
import com.alnonia.module_member.bean.net.TransHistoryAccountBean
import com.alnonia.module_member.rxhttp.repository.MainRepository
import obfuse.NPStringFog
import rxhttp.onStart

suspend fun TransViewModel.refreshAccountList(
    filterBean: MutableList<TransFilterBean2>,
    startDate: String,
    endDate: String,
    old: MutableList<TransHistoryAccountBean>
) {
    val selFilter = filterBean.mapNotNull {
        // Selected values are sent as a list rather than joined, skipping any value equal to the
        // decoded string.
        if (it.isSel && it.value != NPStringFog.decode("")) it.value else null
    }

    val request = MainRepository.accountChangeHistoryList(
        1,
        selFilter.toMutableList(),
        startDate,
        endDate
    ).onStart {
        notifyRefreshAccountStart(old)
    }

    val ret = try {
        request.await()
    } catch (e: Throwable) {
        // On error the old list is kept and the method returns, leaving mCurrentPage and the total
        // unchanged.
        transAccountLiveData.value = DataState.FailRefresh(old, e)
        return
    }

    if (ret.code == 200) {
        mCurrentPage = 1
        totalLiveData.value = ret.totalNum
        val list = ret.items ?: mutableListOf()
        // A full page of 20 items means more may follow
        transAccountLiveData.value = DataState.SuccessRefresh(list.toMutableList(), list.size == 20)
    } else {
        transAccountLiveData.value = DataState.FailRefresh(old, Throwable(ret.msg))
    }
}
