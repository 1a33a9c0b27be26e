/*
 * Awaits favorite outright matches, sorts them, groups them by tn, then copies odds from the old
 * list into the result through ObDataUtils.fillOldOdds2NewData.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.utils.ObDataUtils
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rxhttp.wrapper.coroutines.Await

internal  suspend fun requestOutrightsFavoriteListMap(
    it: Await<MutableList<ObMatchBean>>,
    old: List<ObMatchBean>
): List<ObMatchBean> {
    val list = it.await()
    // Sorting changes the awaited list in place before grouping, and matches with a null tn form
    // no group and are dropped.
    if (list.size > 1) list.sortWith(outrightsSortComparator())
    // Group the matches by tn, keeping the order in which each tn first appears
    return list.map { it.tn }.filterNotNull().distinct().map { tn ->
        list.filter { it.tn == tn }
    }.let { list2 ->
        return@let list2.flatMap { matches ->
            matches
        }
    }.also { newList -> ObDataUtils.fillOldOdds2NewData(old, newList, false) }
}
