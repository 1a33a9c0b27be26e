/*
 * Fetches notices with the arguments 1 and 3 and keeps only the popup ones. It then removes any ID
 * hidden today in either the HTML set or the image set.
 */
package com.alnonia.module_member.main3

import com.cv.impl.config.AppConfig
import com.alnonia.module_member.rxhttp.repository.MainRepository
import obfuse.NPStringFog
import rdc.live.common.util.MMkvUtils
import rdc.live.coremodel.datamodel.http.entities.member.Notice

/**
 * 拉公告列表，挑選出 isPopup、且未在「今日不再顯示」(MMKV)裡
 * 的彈窗；回空表示沒有要顯示的公告。
 */
internal suspend fun loadPopupNotices(): List<Notice.Data> {
    val logMessage = NPStringFog.decode("")
    // The log text is written only when it is non-blank.
    if (!logMessage.isBlank()) AppConfig.logE(logMessage)
    val notice = MainRepository.getNotice(1, 3).await()
    val popups = notice.filter { it.isPopup }
    val todayNoShowHtmlIds = MMkvUtils.getTodayNoShowHtmlIds()
    val htmlFiltered = popups.filter { !todayNoShowHtmlIds.contains(it.id) }
    val todayNoShowImgIds = MMkvUtils.getTodayNoShowImgIds()
    // Each filter returns a new list, so the list returned by the repository is left unchanged.
    return htmlFiltered
            .filter { !todayNoShowImgIds.contains(it.id) }
            .toList()
}
