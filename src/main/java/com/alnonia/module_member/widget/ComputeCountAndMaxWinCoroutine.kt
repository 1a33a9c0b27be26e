/*
 * Runs countAndMaxWin on the default dispatcher and logs the resulting pair through
 * AppConfig.logE. It then hands the Int and the Double to the callback in the caller's coroutine
 * context.
 */
package com.alnonia.module_member.widget

import com.cv.impl.config.AppConfig
import com.alnonia.module_member.bean.net.PassTypeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obfuse.NPStringFog

suspend fun computeCountAndMaxWinCoroutine(typeList: List<PassTypeBean.OneBean>, call: (Int, Double) -> Unit) {
    // 开启协程执行异步操作
    val countAndMaxWin = withContext(Dispatchers.Default) {
        countAndMaxWin(typeList)
    }
    val log = "" + countAndMaxWin.first + NPStringFog.decode("") + countAndMaxWin.second
    if (log.isNotBlank()) {
        AppConfig.logE(log)
    }
    call(countAndMaxWin.first, countAndMaxWin.second)
}
