/*
 * Provides a coroutine exception handler, registered under the CoroutineExceptionHandler key, that
 * turns an uncaught failure into a log line and a callEnd call with false.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.config.AppConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import obfuse.NPStringFog

private class CoinRateLaunchErrorDefault(private val callEnd: (Boolean, String) -> Unit) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Concatenation writes a null exception message as the text null, so the line is still
        // non-blank and logged.
        val message = NPStringFog.decode("") + exception.message
        if (!message.isNullOrBlank()) {
            AppConfig.logE(message)
        }
        callEnd(
            false,
            NPStringFog.decode("")
        )
    }
}
