/*
 * Begins an order-list refresh by posting a Start state holding the previous list to
 * orderListLiveData.
 */
package com.alnonia.module_member.game.viewmodel

import com.alnonia.module_member.base.DataState
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderShareBean

/**获取真实下注单入口*/
fun ObSportDetailChatViewModel.refreshOrderListStart(oldOrderList: List<ObOrderShareBean>) {
    orderListLiveData.value = DataState.Start(oldOrderList)
}
