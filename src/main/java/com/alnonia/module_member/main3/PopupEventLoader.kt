/*
 * Builds the per-uid list of popup events. It fetches all events, keeps popup ones of the accepted
 * types, drops expired ones and those the user opted out of, then stores the result on the
 * activity.
 */
package com.alnonia.module_member.main3

import com.cv.impl.constant.AppBaseLiveData
import com.alnonia.module_member.bean.net.EventBean
import com.alnonia.module_member.rxhttp.repository.MainRepository
import obfuse.NPStringFog
import rdc.live.common.util.MMkvUtils

/**
 * 拉活動列表，挑選出 [EventBean.activityType] 符合、且需要彈窗的紅包活動，
 * 過濾掉過期 / 「不再顯示」之後，寫進 Activity 的
 * [MainActivity3.mList需要弹窗的红包活动]。
 *
 * 一律回傳 true。
 */
internal suspend fun loadPopupEvents(activity: MainActivity3, uid: String): Boolean {
    val typeFiltered = MainRepository.eventList(null).await()
            .filter {
                val eventTypeOk = (it.activityType == NPStringFog.decode("") || it.activityType == NPStringFog.decode("")) &&
                        it.popup == NPStringFog.decode("")
                eventTypeOk
            }
    // 已過期（有結束時間且伺服器時間已超過）的活動不彈
    val notExpired = typeFiltered.filter {
        // An activityEndDate of 0 or less counts as having no end, so such events never expire
        // here.
        !(AppBaseLiveData.serviceTime > it.activityEndDate && it.activityEndDate > 0L)
    }
    // These are the IDs the user hid once or hid daily, read from MMKV; an event in either set is
    // dropped.
    val oneTimeNoShowEventIds = MMkvUtils.get1TimeNoShowEventIds()
    val everyDayNoShowEventIds = MMkvUtils.getEveryDayNoShowEventIds()
    val eventBeans = notExpired
            .filter { !oneTimeNoShowEventIds.contains(it.id) }
            .filter { !everyDayNoShowEventIds.contains(it.id) }

    activity.mList需要弹窗的红包活动[uid] = eventBeans.toList()
    return true
}
