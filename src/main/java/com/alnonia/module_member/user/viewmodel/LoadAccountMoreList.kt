package com.alnonia.module_member.user.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.TransFilterBean2
import com.alnonia.module_member.bean.net.TransHistoryAccountBean
import com.alnonia.module_member.rxhttp.repository.MainRepository
import rxhttp.onStart

/** Loads the next page of the wallet records with the selected filters. */
suspend fun TransViewModel.loadAccountMoreList(
    filterBean: MutableList<TransFilterBean2>,
    startDate: String,
    endDate: String,
    old: MutableList<TransHistoryAccountBean>
) {
    val selFilter = filterBean.mapNotNull { if (it.isSel && it.value != "") it.value else null }
    val page = mCurrentPage + 1
    val request = MainRepository.accountChangeHistoryList(page, selFilter, startDate, endDate).onStart {
        transAccountLiveData.value = DataState.loadingMore(old)
    }
    val ret = try {
        request.await()
    } catch (e: Throwable) {
        transAccountLiveData.value = DataState.FailMore(old, e)
        return
    }
    if (ret.code == 200) {
        mCurrentPage = page
        val list = (ret.items ?: listOf()).toMutableList()
        transAccountLiveData.value = DataState.SuccessMore(list, old.plus(list).toMutableList(), list.size == 20)
    } else {
        transAccountLiveData.value = DataState.FailMore(old, Throwable(ret.msg))
    }
}
