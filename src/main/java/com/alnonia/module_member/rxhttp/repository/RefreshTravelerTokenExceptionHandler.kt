/*
 * Handles exceptions that escape the traveler-token refresh coroutine by logging the message at
 * error level and clearing MainRepository.isRequestTravelerToken. Its constructor parameter's type
 * admits only CoroutineExceptionHandler.Key, so it fills the standard handler slot.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.config.AppConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import obfuse.NPStringFog

/*** 游客Token刷新接口HTTP拦截 */
class RefreshTravelerTokenExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        (NPStringFog.decode("") + exception.message).let {
            if (it.isNotBlank()) {
                AppConfig.logE(it)
            }
        }
        MainRepository.isRequestTravelerToken = false
    }
}
