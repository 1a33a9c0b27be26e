/*
 * Fetches the latest version data, stores it on the activity, and then derives the activity's
 * forced-update flag from that data.
 */
package com.alnonia.module_member.main3

import com.alnonia.module_member.rxhttp.repository.HomeRepository
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.CheckVersionData

/**
 * 從後端拉最新版本資訊，把 [CheckVersionData] 寫到 Activity 並判斷
 * 是否為強制更新（force 符合強制標記，且 URL + version 都齊備才算強制）。
 */
internal suspend fun checkAppVersion(activity: MainActivity3) {
    val checkData = HomeRepository.getAppIsNewVersion().await()
    activity.mCheckVersionData = checkData
    // The update is forced only if force matches the marker and both the download URL and the
    // version are non-blank.
    activity.是否是强制更新APP = checkData.force == NPStringFog.decode("") && !checkData.appDownUrl().isNullOrBlank() && !checkData.version.isNullOrBlank()
}
