/*
 * Loads the next page of recharge history for the chosen coin, type, filters and date range, and
 * publishes each outcome to transRechargeLiveData as a DataState. Selected filter ids are joined
 * into one string. onStart emits Start before the request runs. mCurrentPage moves forward only on
 * a 200 response, so a failed load asks for the same page next time.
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

suspend fun TransViewModel.loadRechargeMoreList(
    filterBean: MutableList<TransFilterBean>,
    coinTypeBean: CoinTypeBean,
    typeBean: TransTypeBean?,
    startDate: String,
    endDate: String,
    old: MutableList<TransHistoryRechargeBean>
) {
    val selFilter = filterBean.mapNotNull {
        // Keeps only selected filters whose id, after to2point, is not negative.
        if (it.isSel && !(it.id.to2point().toDouble() < 0.0)) it.id else null
    }

    val builder = StringBuilder()
    for (str in selFilter) {
        // The separator is added only once non-blank text exists, so the joined string never
        // starts with it.
        if (builder.isNotBlank()) {
            builder.append(NPStringFog.decode(""))
        }
        builder.append(str)
    }

    val page = mCurrentPage + 1
    val empty = NPStringFog.decode("")

    val request = MainRepository.rechargeHistoryList(
        page, coinTypeBean.id ?: empty,
        typeBean?.id ?: empty,
        builder.toString(),
        startDate,
        endDate
    ).onStart {
        transRechargeLiveData.value = DataState.Start(old)
    }

    val ret = try {
        request.await()
    } catch (e: Throwable) {
        transRechargeLiveData.value = DataState.FailMore(old, e)
        return
    }

    if (ret.code == 200) {
        mCurrentPage = page
        val list = ret.items ?: mutableListOf()
        // SuccessMore receives both the new page on its own and the old list with that page
        // appended.
        val nowList = old.plus(list).toMutableList()
        // A full page of 20 items means more may follow
        transRechargeLiveData.value = DataState.SuccessMore(list.toMutableList(), nowList, list.size == 20)
    } else {
        transRechargeLiveData.value = DataState.FailMore(old, Throwable(ret.msg))
    }
}
