/*
 * Builds the outrights rows on Dispatchers.Default, then returns to the caller's context to update
 * the fragment's expand flag, the arrow rotation and the adapter. The caller must be on the main
 * thread, because views and the adapter are touched after withContext returns.
 */
package com.alnonia.module_member.main3.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

suspend fun fillOutrightsData(fragment: SportFragment3, list: MutableList<ObMatchBean>) {
    // 在异步中处理数据
    val result = withContext(Dispatchers.Default) {
        fillOutrightsDataInner(list)
    }

    // isExpandList is true when any collapse tag is missing from MainTabOutrightsChild.names. If
    // there are no tags, it is false and the arrow rotates to 180.
    fragment.isExpandList = result.second.any { !ObCollapseUtil.MainTabOutrightsChild.names.contains(it) }
    fragment.viewBinding.ivExpandOutrights.rotation = if (fragment.isExpandList) {
        0f
    } else {
        180f
    }
    fragment.adapterOutrights.items = result.first
    // The whole item list is replaced, so the entire adapter is refreshed.
    fragment.adapterOutrights.notifyDataSetChanged()
}
