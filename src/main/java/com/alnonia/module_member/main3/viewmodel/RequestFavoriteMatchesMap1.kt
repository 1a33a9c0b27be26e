/*
 * Awaits favorite matches, sorts them in place with ObMatchFavoriteSortComparator, regroups them
 * by league name tn, then orders them by sport, soccer before basketball before tennis, tagging
 * each with the same collapse type before copying odds from old.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.utils.ObDataUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rxhttp.wrapper.coroutines.Await

suspend fun ObViewModel2.requestFavoriteMatchesMap1(
    await: Await<MutableList<ObMatchBean>>,
    old: List<ObMatchBean>
): List<ObMatchBean>{
    val newList = await.await()
    if (newList.size > 1){
        newList.sortWith(ObMatchFavoriteSortComparator())
    }

    //保证联盟排在一起
    val tns: List<String> = newList.map { matchBean: ObMatchBean ->
        matchBean.tn
    }
        .filterNotNull()
        .distinct()
    val result = mutableListOf<ObMatchBean>()
    // Inner order follows the favorite sort and leagues follow first appearance; matches with a
    // null tn are dropped.
    tns.forEach { tn ->
        var mutaList = newList.filter { matchBean ->
            matchBean.tn == tn
        }
        result.addAll(mutaList)
    }

    //保证体育项目排在一起，足球在前，然后是篮球、网球
    val soccerList = result.filter { matchBean ->
        matchBean.csid == ObSportType._足球.type.toString()
    }
    val basketballList = result.filter { matchBean ->
        matchBean.csid == ObSportType._篮球.type.toString()
    }
    val tennisList = result.filter { matchBean ->
        matchBean.csid == ObSportType._网球.type.toString()
    }
    // The tag is written onto the match objects themselves, not onto copies.
    soccerList.forEach { matchBean ->
        matchBean.obPlayTransType = ObPlayCollapseType._滚球_收藏_列表通用
    }
    basketballList.forEach { matchBean ->
        matchBean.obPlayTransType = ObPlayCollapseType._滚球_收藏_列表通用
    }
    tennisList.forEach { matchBean ->
        matchBean.obPlayTransType = ObPlayCollapseType._滚球_收藏_列表通用
    }
    val totalList = soccerList + basketballList + tennisList
    val newTotalList = totalList.toMutableList()

    ObDataUtils.fillOldOdds2NewData(
        old,
        newTotalList,
        false
    )
    return newTotalList
}
