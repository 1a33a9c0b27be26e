/*
 * Runs readAppCacheFullData2 on Dispatchers.IO and resumes on the caller's context. It then logs a
 * decoded message only if that message is non-empty, and reports the outcome through callEnd.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.config.AppConfig
import com.cv.impl.ext.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obfuse.NPStringFog

// 读取应用内缓存完全数据
internal suspend fun readAppCacheFullData(callEnd: (Boolean, String) -> Unit){
    val readResult = withContext(Dispatchers.IO) {
        readAppCacheFullData2()
    }
    // readResult.first chooses the branch, yet callEnd receives true as its first argument in both
    // branches.
    if (readResult.first) {
        val xx = NPStringFog.decode("")
        if (xx.isNotNullOrEmpty()) {
            AppConfig.logE(xx)
        }
        callEnd(true, NPStringFog.decode(""))
    } else {
        val xx = NPStringFog.decode("")
        if (xx.isNotNullOrEmpty()) {
            AppConfig.logE(xx)
        }
        callEnd(true, NPStringFog.decode(""))
    }
}
