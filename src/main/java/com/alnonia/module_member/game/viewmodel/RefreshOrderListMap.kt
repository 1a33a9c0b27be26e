/*
 * Awaits the order-share list, parses each item's matchInfo JSON into orderBean, clears myOrder,
 * and carries each order's selection over from the previous list.
 */
package com.alnonia.module_member.game.viewmodel

import com.blankj.utilcode.util.GsonUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderListBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderShareBean
import rxhttp.wrapper.coroutines.Await

suspend fun Await<MutableList<ObOrderShareBean>>.mapOrderList(oldOrderList: List<ObOrderShareBean>): MutableList<ObOrderShareBean> {
    val mutableList = await()

    mutableList.forEach {
        it.myOrder = false //是否显示到我的下注栏
        if (it.matchInfo != null) {
            val orderBean = GsonUtils.fromJson(it.matchInfo, ObOrderListBean::class.java)
            it.orderBean = orderBean //order转模型
            // Matching is by orderNo, so an order missing from oldOrderList, or whose old
            // orderBean is null, ends up unselected.
            val findOrder = oldOrderList.find { findItem -> findItem.orderBean?.orderNo == orderBean.orderNo }
            it.isSel = findOrder?.isSel ?: false //保留上一次选中状态
        }
    }

    return mutableList
}
