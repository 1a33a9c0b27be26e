/*
 * A coroutine exception handler that logs the exception through AppConfig.logE and resets the same
 * MainRepository coin-request fields that refreshCoinList resets on failure.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.config.AppConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import obfuse.NPStringFog

class RefreshCoinListErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val message = NPStringFog.decode("") + exception.message
        if (message.isNotBlank()) {
            AppConfig.logE(message)
        }
        MainRepository.isRequestCoin = false
        MainRepository.mLastRequestCoinTime=0
    }
}
