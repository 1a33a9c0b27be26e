/*
 * Handles exceptions that escape the service-refresh coroutine by logging the message at debug
 * level and clearing MainRepository.isRequestService. Its constructor parameter's type admits only
 * CoroutineExceptionHandler.Key, so it fills the standard handler slot.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.config.AppConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import obfuse.NPStringFog

/*** 客服刷新接口HTTP拦截 */
class RefreshServiceExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        (NPStringFog.decode("") + exception.message).let {
            if (it.isNotBlank()) {
                AppConfig.logD(it)
            }
        }
        MainRepository.isRequestService = false
    }

}
