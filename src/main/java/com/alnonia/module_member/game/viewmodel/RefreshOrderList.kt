/*
 * Loads order cards into the model's orderListLiveData through one of two paths. For the user's
 * own orders, two order-list requests are merged, filtered to amounts of at least 10, sorted by
 * betStart and wrapped with the current user's profile. For shared orders, one page is fetched at
 * a time, with items already shown removed. Each path emits DataState values (Start, then a
 * success or failure state). Only the shared path reads or updates model.mPage.
 */
package com.alnonia.module_member.game.viewmodel

import com.cv.impl.ext.toDoubleMy
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository
import com.alnonia.module_member.rxhttp.repository.ObRepository2
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderListBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderShareBean
import rxhttp.map
import rxhttp.onStart

internal suspend fun refreshOrderListLoad(
    model: ObSportDetailChatViewModel,
    isMy: Boolean,
    old: List<ObOrderShareBean>,
    mid: String,
    loadMore: Boolean,
) {
    // This branch ignores loadMore and emits a refresh with the no-more flag set to false.
    if (isMy) {
        model.orderListLiveData.value = DataState.Start(old)
        val myOrder1 = ObRepository2.getOrderList(1, 4, 0, 200, mid)
        val myOrder2 = ObRepository2.getOrderList(1, 4, 1, 200, mid)
        // map is used only for its side effect: it mutates each record in place, and the returned
        // list is discarded.
        myOrder2.records.map { it.settled = true }//都視為已結算
        arrayListOf<ObOrderListBean>()
            .plus(myOrder1.records)
            .plus(myOrder2.records)
            .filter { it.orderAmountTotal.toDoubleMy() >= 10.0 }
            .toMutableList().apply {
                // Sorts in descending order of betStart.
                if (size > 1) sortByDescending {
                    it.betStart
                }
            }.map {
                // Profile fields are read for each record. memberId and nickname fall back to the
                // login bean, then to an empty string.
                val myInfoData = UserManagerApp.myInfoData
                val myLoginBean = UserManager.myLoginBean
                ObOrderShareBean(
                    myInfoData?.memberId ?: myLoginBean?.memberId ?: "",
                    myInfoData?.vipLevel ?: 0,
                    myInfoData?.vipLog ?: "",
                    myInfoData?.nickname ?: myLoginBean?.nickname ?: "",
                    0,
                    myInfoData?.avatar ?: "",
                    orderListBean = it
                ).apply {
                    myOrder = isMy
                }
            }.let {
                model.orderListLiveData.value =
                    DataState.SuccessRefresh(
                        it.toList(),
                        false
                    )
            }
    } else {
        val type = RoomType._体育
        // Example: with mPage at 3, loading more requests page 4. mPage only changes on success,
        // so a failed load-more retries the same page.
        val pageIndex = if (loadMore) model.mPage + 1 else 1
        val liveData =
            Ob9bDataRepository.getShareBetOrderList(type, mid, pageIndex)
        val await =
            liveData.onStart {
                // Start is posted only when nothing is shown yet, so a refresh keeps existing
                // items on screen.
                if (old.isEmpty()) {
                    model.orderListLiveData.postValue(DataState.Start(old))
                }
            }.map { list -> list.filter { it !in old } }
        val runCatching =
            runCatching {
                await.await()
            }

        runCatching.getOrNull()?.let { list ->
            when (loadMore) {
                true -> {
                    // The third argument reports more pages only when exactly 20 items came back,
                    // for example 20 means more and 13 means done.
                    model.mPage++
                    model.orderListLiveData.value =
                        DataState.SuccessMore(
                            list,
                            (old + list).toList(),
                            list.size == 20
                        )
                }
                else -> {
                    // A successful refresh resets paging, so the next load-more requests page 2.
                    model.mPage = 1
                    model.orderListLiveData.value =
                        DataState.SuccessRefresh(
                            list,
                            false
                        )
                }
            }
        }
        // On failure the existing items are passed back unchanged, so the list stays intact.
        runCatching.exceptionOrNull()?.let {
            when (loadMore) {
                true -> {
                    model.orderListLiveData.value =
                        DataState.FailMore(
                            old,
                            it
                        )
                }
                else -> {
                    model.orderListLiveData.value =
                        DataState.FailRefresh(
                            old,
                            it
                        )
                }
            }
        }
    }
}
