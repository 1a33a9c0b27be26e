/*
 * Requests a match's play list for one play id and posts the outcome to matchPlayListLiveData.
 * Observers first get Start holding the old list. The fetched play groups are then sorted, and the
 * shared collapse-name list is pruned. Every group, line and option is linked to its parents, and
 * each option gets a per-row count and its previous odds, found by id in the old list. The result
 * is posted as SuccessRefresh, or the old list as FailRefresh on any failure.
 */
package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.viewModelScope

import com.cv.impl.ext.toIntMy
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.ObRepository2

import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSpanCountUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean

import rxhttp.map
import rxhttp.onStart

internal fun ObSportDetailViewModel.lunXunRequestPlayList(
    obBean: ObMatchBean?, playId: String, old: List<ObMatchHpsBean>? = null
) {
    viewModelScope.launch {
        //请求
        val await = ObRepository2.getMatchPlayList(obBean?.mid ?: NPStringFog.decode(""), playId).onStart {
            matchPlayListLiveData.value = DataState.Start(old)
        }
        val analysis = await.map { bean ->
            //对集合进行排序
            bean.sortBy(ObSportDetailViewModelLunXunSortBy1())
            //处理代表和折叠状态
            val listTemp1 = bean.mapNotNull { it.hpn }
            // Keeps only collapse names whose group still exists in the new list, in their stored
            // order, deduplicated. For example, stored [A, B, A] with new names [A, C] becomes
            // [A].
            val listTemp2 = ObCollapseUtil.Detail.names.filter { listTemp1.contains(it) }
            ObCollapseUtil.Detail.names.clear().also { ObCollapseUtil.Detail.names.addAll(listTemp2.distinct()) }
            bean.forEach { hpsBean ->
                hpsBean.parentRoot = obBean
                // Old data is matched by group name. With no old list, every old lookup below is
                // null.
                val hpsBeanOld = old?.firstOrNull { it.hpn == hpsBean.hpn }
                //按球类和玩法决定每行显示的选项数
                val spanCount = when (obBean?.csid?.toIntMy() ?: ObSportType._足球.type) {
                    ObSportType._足球.type -> when (hpsBean.hpid ?: NPStringFog.decode("")) {
                        in ObSpanCountUtil._ids足球_胜平负, in ObSpanCountUtil._ids足球_比分, in ObSpanCountUtil._ids足球_独赢 -> 2
                        else -> 3
                    }//足球
                    ObSportType._篮球.type -> 3//篮球
                    ObSportType._网球.type -> if ((hpsBean.hpid ?: NPStringFog.decode("")) in ObSpanCountUtil._ids网球_比分) 6 else 3//网球
                    ObSportType._棒球.type -> 3//棒球
                    else -> 3
                }
                hpsBean.hl?.forEach { hlBean ->
                    hlBean.parentRoot = obBean
                    hlBean.parentRootHps = hpsBean
                    val hlBeanOld = hpsBeanOld?.hl?.firstOrNull { it.hid == hlBean.hid }
                    hlBean.ol.forEach { olBean ->
                        olBean.parentRoot = obBean
                        olBean.parentRootHps = hpsBean
                        olBean.parentRootHpsHl = hlBean
                        // Every option in the same play group gets the same span count.
                        olBean.spanCount= spanCount
                        val olBeanOld = hlBeanOld?.ol?.firstOrNull { it.oid == olBean.oid }
                        // 0L marks an option with no earlier odds, as on a first load or a new
                        // oid.
                        olBean.ovOld = olBeanOld?.ov ?: 0L
                    }
                }
            }
            bean
        }
        // Failures from the request or from the mapping above are caught here, and the old list is
        // posted instead.
        kotlin.runCatching {
            analysis.await()
        }.onSuccess { result ->
            //保存公共数据
            if (playId == NPStringFog.decode("")) {
                // The shared full play list is replaced only for this one play id value.
                allMatchPlayList.clear().also { allMatchPlayList.addAll(result) }
            }
            matchPlayListLiveData.value = DataState.SuccessRefresh(result, false)
        }.onFailure { t ->
            matchPlayListLiveData.value = DataState.FailRefresh(old, t)
        }
    }
}
