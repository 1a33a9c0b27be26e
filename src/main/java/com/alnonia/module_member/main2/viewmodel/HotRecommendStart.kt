/*
 * Posts a Start state that carries the previous hot-lottery list to the view model's hotLiveData.
 */
package com.alnonia.module_member.main2.viewmodel

import com.alnonia.module_member.base.DataState
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot

suspend fun hotRecommendStart(
    it: RecommendViewModel,
    old: MutableList<LotteryHot.DataNoParcelable>
) {
    it.hotLiveData.value = DataState.Start(old)
}
