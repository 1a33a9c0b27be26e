/*
 * Sends a bet list through CPRepository.goBet and reports the outcome on two LiveData streams:
 * betResultLiveData gets status only, and betFollowResultLiveData gets the response data. A Start
 * state holding old is posted when the request starts, before any result. A response code of 200
 * triggers a coupon refresh, success on both streams and a balance update. Any other code, or a
 * thrown error, posts FailRefresh on both streams.
 */
package com.alnonia.module_member.buycp.viewmodel

import com.cv.impl.constant.AppBaseLiveData
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.rxhttp.repository.CPRepository

import obfuse.NPStringFog

import rdc.live.coremodel.datamodel.http.entities.member.game.BetSuccessBean
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.livedata.AppLiveData

import rxhttp.onStart

suspend fun CPViewModel.goBetBody(
    list: MutableList<BetsDataBean>,
    bonusRate: String,
    estimateMaxWinAmount: String,
    description: String,
    visible: String,
    old: String,
) {
    val des = CPRepository.goBet(list, bonusRate, estimateMaxWinAmount, description, visible)
    // onStart runs as the request begins, so observers see Start(old) before any success or
    // failure value.
    val flow = des.onStart {
        betResultLiveData.value = DataState.Start(old)
    }
    // runCatching turns exceptions thrown by await into the onFailure branch, so they are posted
    // rather than thrown out of this suspend function.
    runCatching {
        flow.await()
    }.onSuccess { result ->
        if (result.code == 200) {
            AppLiveData.refreshCPCouponLiveData.value = true
            betResultLiveData.value = DataState.SuccessRefresh(NPStringFog.decode(""), false)
            betFollowResultLiveData.value = DataState.SuccessRefresh(result.data, false)
            (result.data as BetSuccessBean?)?.let {
                //更新余额
                it.balance?.let { balance ->
                    AppBaseLiveData.balanceLiveData.value = balance.toDouble()
                }
            }
        } else {
            // A non-200 code wraps result.msg in a Throwable, so both streams fail in the same
            // form as a thrown error.
            betResultLiveData.value = DataState.FailRefresh(NPStringFog.decode(""), Throwable(result.msg))
            betFollowResultLiveData.value = DataState.FailRefresh(null, Throwable(result.msg))
        }
    }.onFailure {
        betResultLiveData.value = DataState.FailRefresh(NPStringFog.decode(""), it)
        betFollowResultLiveData.value = DataState.FailRefresh(null, it)
    }
}
