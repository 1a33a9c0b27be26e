/*
 * Acts as a coroutine context element under the given key. It logs an uncaught throwable's message
 * with a decoded prefix and then sets MainRepository.isRequestChatToken back to false, whatever
 * the error.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.config.AppConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import obfuse.NPStringFog

class RefreshChatTokenExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, it: Throwable) {
        val errMsg = NPStringFog.decode("") + it.message
        if (errMsg.isNotBlank()) AppConfig.logE(errMsg)
        MainRepository.isRequestChatToken = false
    }
}
