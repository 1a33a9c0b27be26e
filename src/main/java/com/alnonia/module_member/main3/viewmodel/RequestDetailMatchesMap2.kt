/*
 * Awaits a match list and returns it unchanged; it only serves to refill the shared
 * ObCollapseUtil.MainTab.names with the response's distinct, non-null league names.
 */
package com.alnonia.module_member.main3.viewmodel

import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rxhttp.wrapper.coroutines.Await

/**
 * 明细:把联赛名称写入 ObCollapseUtil.MainTab.names
 * 1、collapseAll 且未筛选联赛时，“早盘”或“今日”写入所有联赛
 * 2、否则需要时（needCollapseAll）在“早盘-足球”写入所有联赛，并重置 needCollapseAll
 */
suspend fun ObViewModel2.requestDetailMatchesMap2(
    await: Await<List<ObMatchBean>>,
    collapseAll: Boolean,
    viewModel2: ObViewModel2,
    obSportMenuType: ObSportMenuType,
    obSportMenuId: ObSportMenuId
): List<ObMatchBean>{
    val newList = await.await()

    // This branch takes priority whenever collapseAll holds with no league filter, even for other
    // menu types, which then leave names untouched and needCollapseAll unreset.
    if (collapseAll && viewModel2.mFilterLeagueId.isNullOrEmpty()) {
        if (obSportMenuType == ObSportMenuType._早盘 || obSportMenuType == ObSportMenuType._今日) {
            ObCollapseUtil.MainTab.names.clear()
            ObCollapseUtil.MainTab.names.addAll(newList.map { it.tn }
                .filterNotNull().distinct())
        }
    } else if(viewModel2.needCollapseAll
        && obSportMenuType == ObSportMenuType._早盘
        && obSportMenuId.mid == ObSportMenuId._早盘_足球.mid
    ){
        ObCollapseUtil.MainTab.names.clear()
        ObCollapseUtil.MainTab.names.addAll(newList.map { it.tn }
            .filterNotNull().distinct())
        // Resetting the flag limits this refill to one response until needCollapseAll is set
        // again.
        viewModel2.needCollapseAll = false
    }

    return newList
}
