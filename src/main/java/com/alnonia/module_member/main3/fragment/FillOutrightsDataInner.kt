/*
 * Flattens outright matches into one list of rows. Each match that has hps entries contributes an
 * OutrightsTitleBean header followed by all of those entries. It also returns the collapseTag of
 * every hps row.
 */
package com.alnonia.module_member.main3.fragment

import obfuse.NPStringFog
import rdc.live.coremodel.bean.sport.OutrightsTitleBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean

suspend fun fillOutrightsDataInner(list: List<ObMatchBean>): Pair<List<Any>, List<String>> {
    val dataList = mutableListOf<Any>()

    list.forEach { bean ->
        val groupName = bean.tn
        val keepMid = bean.tf == NPStringFog.decode("")
        val hmed = bean.hps.firstOrNull()?.hmed
        val iconUrl = bean.leagueIconUrl
        val title = OutrightsTitleBean(
            groupName,
            keepMid,
            bean.mid,
            hmed,
            iconUrl,
        ObPlayCollapseType._滚球_冠军_一级
        )
        // This is computed before the emptiness check. So even when the leading beans are skipped,
        // the first title that is actually added still gets firstPosition = true.
        title.firstPosition = dataList.isEmpty()
        val hpsList = bean.hps
        // A bean with no hps entries contributes nothing, not even its title.
        if (hpsList.isNotEmpty()) {
            dataList.add(title)
            dataList.addAll(hpsList)
        }
    }

    // Null tags are dropped, but duplicate tags are kept.
    val titleList = dataList.mapNotNull {
        if (it is ObMatchHpsBean) {
            it.collapseTag
        } else {
            null
        }
    }

    return Pair(dataList, titleList)
}
