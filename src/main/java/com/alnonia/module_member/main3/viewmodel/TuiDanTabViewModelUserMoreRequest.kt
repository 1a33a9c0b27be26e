/*
 * Loads a guru's other orders without the current one, then posts Start and either a success or
 * failure state to 用户更多推单.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository
import rxhttp.map
import rxhttp.onStart

/**
 * 用户更多推单
 */
internal suspend fun TuiDanTabViewModel.requestUserMoreTuiDan(bigType: Int, type: Int, bean: TuiDanHomeOrderBean) {
    val await = TuiDanRepository.userMoreTuiDan(bigType, type, bean.guruId ?: "")
        .onStart {
            // onStart runs when the request begins, so Start is posted before any result.
            用户更多推单.value = DataState.Start(null)
        }
        .map {
            // 排除当前这条推单
            it.filter { it ->
                it.planId != bean.planId
            }.toMutableList()
        }
    // runCatching turns any request or mapping error into FailRefresh instead of passing it to the
    // caller.
    runCatching { await.await() }
        .onSuccess {
            用户更多推单.value = DataState.SuccessRefresh(it, false)
        }
        .onFailure {
            用户更多推单.value = DataState.FailRefresh(null, it)
        }
}
