package com.alnonia.module_member.buycp.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.GameRuleBean
import com.alnonia.module_member.rxhttp.repository.CPRepository
import com.alnonia.module_member.utils.MMkvCpRuleUtils
import com.cv.impl.constant.AppBaseLiveData
import kotlinx.coroutines.delay
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean
import rdc.live.coremodel.livedata.AppLiveData
import rxhttp.onStart

/**
 * Requests of the betting page ([CPViewModel]): current issue, last draw, bets and rules.
 */
internal object CPDataLogic {

    /** Loads the current issue; then the last draw is fetched until its numbers are out. */
    suspend fun loadDetail(id: String, delayMs: Long, vm: CPViewModel, lastBean: LotteryBean?, isRefresh: Boolean) {
        if (delayMs > 0) delay(delayMs)
        val request = CPRepository.getDetailInfo(id)
            .onStart { vm.detailInfoLiveData.value = DataState.Start(lastBean) }
        runCatching {
            request.await()
        }.onSuccess { bean ->
            vm.detailInfoLiveData.value = DataState.SuccessRefresh(bean, false)
            if (isRefresh || vm.lastNumLiveData.value?.issue != bean.lastIssue) {
                vm.fun2RequestLastCycle(id, bean.seriesTag ?: "", 0L)
            }
        }.onFailure {
            vm.detailInfoLiveData.value = DataState.FailRefresh(lastBean, it)
        }
    }

    /** Fetches the last draw; while its numbers are not out it asks again after [CPViewModel.mDelay]. */
    suspend fun fetchLastCycle(id: String, seriesTag: String, delayMs: Long, vm: CPViewModel) {
        if (delayMs > 0) delay(delayMs)
        val issue = vm.detailInfoLiveData.value?.data?.lastIssue ?: ""
        runCatching {
            CPRepository.getLastNumber(issue, id).await()
        }.onSuccess { bean ->
            if (bean.lotteryNo.isNullOrBlank()) {
                vm.fun2RequestLastCycle(id, seriesTag, vm.mDelay)
            } else {
                vm.lastNumLiveData.value = bean
            }
        }.onFailure {
            vm.fun2RequestLastCycle(id, seriesTag, vm.mDelay)
        }
    }

    /** Places a plain bet (not a published slip). */
    suspend fun placeBet(betData: List<BetsDataBean>, order: String, vm: CPViewModel, old: String?) {
        val request = CPRepository.goBet(betData)
            .onStart { vm.betResultLiveData.value = DataState.Start(old) }
        runCatching {
            request.await()
        }.onSuccess { result ->
            if (result.code == 200) {
                AppLiveData.refreshCPCouponLiveData.value = true
                vm.betResultLiveData.value = DataState.SuccessRefresh(order, false)
                vm.betFollowResultLiveData.value = DataState.SuccessRefresh(result.data, false)
                result.data?.balance?.let { balance ->
                    AppBaseLiveData.balanceLiveData.value = balance.toDouble()
                }
            } else {
                vm.betResultLiveData.value = DataState.FailRefresh(old, Throwable(result.msg))
                vm.betFollowResultLiveData.value = DataState.FailRefresh(null, Throwable(result.msg))
            }
        }.onFailure {
            vm.betResultLiveData.value = DataState.FailRefresh(old, it)
            vm.betFollowResultLiveData.value = DataState.FailRefresh(null, it)
        }
    }

    /** Loads the rules of a lottery, keeps them on the device and hands them to the page. */
    suspend fun fetchRule(lotteryId: String, vm: CPViewModel, lotteryName: String, isRefresh: Boolean) {
        runCatching {
            CPRepository.getLotteryRules(lotteryId).await()
        }.onSuccess { list ->
            val rule = list.firstOrNull() ?: GameRuleBean(lotteryName = lotteryName)
            vm.mMapRules[lotteryId] = rule
            MMkvCpRuleUtils.saveRule(lotteryId, rule)
            vm.ruleLiveData.value = Triple(rule, lotteryName, isRefresh)
        }.onFailure {
            vm.ruleLiveData.value = Triple(GameRuleBean(lotteryName = lotteryName, error = it.message), lotteryName, isRefresh)
        }
    }
}
