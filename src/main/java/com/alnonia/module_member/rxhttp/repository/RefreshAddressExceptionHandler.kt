/*
 * Coroutine exception handler for the address refresh. It logs the exception message when the
 * resulting text is non-blank and resets MainRepository's in-request flag so a later fetch is not
 * blocked. The caller supplies the key.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.config.AppConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import obfuse.NPStringFog

/**
 * 地址刷新协程异常处理器。
 *
 * 作用：
 * 1) 捕获刷新地址链路异常，避免崩溃中断；
 * 2) 统一复位“地址请求中”标记，允许后续重新发起请求。
 */
class RefreshAddressExceptionHandler (key : CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val tag = (NPStringFog.decode("") + exception.message)
        if (tag.isNotBlank()) {
            AppConfig.logE(tag)
        }
        MainRepository.isRequestAddress = false
    }
}
