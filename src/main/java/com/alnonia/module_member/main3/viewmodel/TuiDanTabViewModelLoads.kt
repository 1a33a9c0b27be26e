package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankParentBean
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository

/** Loads a ranking ([type] sports 0 / live dealer 1, [cycle] yesterday 0 / today 1) and keeps it under [key]. */
internal suspend fun loadRankings(type: Int, cycle: Int, vm: TuiDanTabViewModel, oldData: TuiDanRankParentBean?, key: String) {
    vm.rankStart(oldData)
    runCatching { TuiDanRepository.rankList(type, cycle).rankMap(type, cycle) }
        .onSuccess {
            vm.排行榜数据[key] = it
            vm.当前排行榜.value = DataState.SuccessRefresh(it, false)
        }
        .onFailure { vm.当前排行榜.value = DataState.FailRefresh(oldData, it) }
}

/** First page of the selected plans of [type] over [cycle], kept under [key]. */
internal suspend fun loadSelectedOrders(
    type: Int, cycle: Int, vm: TuiDanTabViewModel, oldData: Pair<String, List<TuiDanHomeOrderBean>>?, key: String
) {
    vm.精选推单列表.value = DataState.Start(oldData)
    runCatching { TuiDanRepository.recommendTuiDan(type, cycle, 1).await() }
        .onSuccess {
            vm.精选推单页数 = 1
            vm.精选推单首页数据[key] = it
            vm.精选推单列表.value = DataState.SuccessRefresh(key to it, it.isNotEmpty())
        }
        .onFailure { vm.精选推单列表.value = DataState.FailRefresh(oldData, it) }
}

/** The next page of the selected plans, added after [beforeListData]. */
internal suspend fun loadMoreSelectedOrders(
    type: Int, cycle: Int, vm: TuiDanTabViewModel, beforeList: Pair<String, List<TuiDanHomeOrderBean>>?,
    key: String, beforeListData: List<TuiDanHomeOrderBean>
) {
    runCatching { TuiDanRepository.recommendTuiDan(type, cycle, vm.精选推单页数 + 1).await() }
        .onSuccess {
            vm.精选推单页数++
            vm.精选推单列表.value = DataState.SuccessMore(key to it, key to (beforeListData + it), it.isNotEmpty())
        }
        .onFailure { vm.精选推单列表.value = DataState.FailMore(beforeList, it) }
}

/** The rules of [type]/[jumpType]; [key] titles them when the server gives no title; kept under [cacheKey]. */
internal suspend fun loadRule(type: Int, jumpType: Int, vm: TuiDanTabViewModel, key: String, cacheKey: String) {
    vm.大神说明规则.value = DataState.Start(null)
    runCatching { TuiDanRepository.ruleExplain(type, jumpType).await() }
        .onSuccess {
            if (it.title.isNullOrEmpty()) it.title = key
            vm.mCacheRule[cacheKey] = it
            vm.大神说明规则.value = DataState.SuccessRefresh(it, false)
        }
        .onFailure { vm.大神说明规则.value = DataState.FailRefresh(null, it) }
}
