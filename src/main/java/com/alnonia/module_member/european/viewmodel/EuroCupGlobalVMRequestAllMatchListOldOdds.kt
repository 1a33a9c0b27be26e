/*
 * Copies each option's previous odds from the last loaded list into oldOdds, pairing matches by
 * matchId and options by id within each of the six option lists.
 */
package com.alnonia.module_member.european.viewmodel

import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionBean

/**
 * A null receiver does nothing, and an option with no id match in l, or a null l, gets 0.0.
 */
private fun List<EuroCupOptionBean>?.copyBeansByOold(l: List<EuroCupOptionBean>?) {
    this?.forEach { n ->
        n.oldOdds =
            (l?.firstOrNull { n.id == it.id }?.odds ?: 0.0)
    }
}


// 按 matchId 找到旧数据，把旧赔率写入 oldOdds
internal fun mapOldOdds(
    list: MutableList<EuroCupMatchBean>,
    old: MutableList<EuroCupMatchBean>
) =
    list
        .run {
            // New matches with no old counterpart are left untouched, and with duplicate old
            // matchIds only the first one is used.
            onEach { n ->
                old
                    .firstOrNull { it.matchId == n.matchId }
                    ?.also { ow ->
                        n.spfList.copyBeansByOold(ow.spfList)
                        n.rqList.copyBeansByOold(ow.rqList)
                        n.bfList.copyBeansByOold(ow.bfList)
                        n.jqList.copyBeansByOold(ow.jqList)
                        n.bqcList.copyBeansByOold(ow.bqcList)
                        n.bsList.copyBeansByOold(ow.bsList)
                    }
            }
        }
