/*
 * Awaits a match list, keeps only started matches when md is negative, regroups them by league
 * name tn in order of first appearance, optionally sorts each group with ObMatchSortComparator,
 * then copies odds from old into the result.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.utils.ObDataUtils
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rxhttp.wrapper.coroutines.Await

suspend fun ObViewModel2.requestDetailMatchesMap1(
    await: Await<List<ObMatchBean>>,
    md:Long,
    old: List<ObMatchBean>,
    sortByTime: Boolean
): List<ObMatchBean>{
    var tns: List<String>
    var newList = await.await()
    //md 小于 0 时只保留已开赛的比赛
    if (md < 0){
        newList = newList.filter { matchBean ->
            matchBean.isInStart
        }
    }
    tns =
        newList
            .map { matchBean: ObMatchBean -> matchBean.tn }
            .filterNotNull()
    tns = tns.distinct()

    val result = mutableListOf<ObMatchBean>()
    // Matches with a null tn join no group and are dropped; for example, A1, B1, A2 yields A1, A2,
    // B1.
    tns.forEach { tn ->
        var mutaList = newList.filter { matchBean ->
            matchBean.tn == tn
        }
        mutaList = mutaList.toMutableList()
        if (sortByTime && mutaList.size > 1) {
            mutaList.sortWith(ObMatchSortComparator())
        }
        result.addAll(mutaList)
    }
    ObDataUtils.fillOldOdds2NewData(old, result, true)
    return result
}
