/*
 * Fetches a chat token from the network only and, when the response has code 200 and non-null
 * data, saves the data's string form as imToken on the current login bean under the given tag.
 * Success and failure both clear MainRepository.isRequestChatToken, and failures are logged rather
 * than rethrown.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.bean.response.BaseResponse
import obfuse.NPStringFog
import rxhttp.onStart
import rxhttp.toAwait
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.utils.javaTypeOf

suspend fun refreshChatToken(tag: String) {
    val request = RxHttp.get(ApiUrl.Socket.chatTokenUrl)
        .setCacheMode(CacheMode.ONLY_NETWORK)
        .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(javaTypeOf<BaseResponse<Any>>()))
        .onStart { }
    // runCatching turns network or parsing errors from await into a failed Result, so they never
    // reach the caller.
    val result = runCatching { request.await() }
    if (result.isSuccess) {
        val response = result.getOrThrow()
        val message = NPStringFog.decode("")
        if (message.isNotBlank()) {
            AppConfig.logE(message)
        }
        if (response.code == 200 && response.data != null) {
            var token = response.data.toString()
            val loginBean = UserManager.myLoginBean
            // With no stored login bean, the fetched token is dropped.
            loginBean?.let {
                it.imToken = token
                UserManager.setMyLoginBean(tag, it)
            }
        }
        MainRepository.isRequestChatToken = false
    } else if (result.isFailure) {//请求失败
        val exception = result.exceptionOrNull()
        val message = NPStringFog.decode("") + exception?.message
        if (message.isNotBlank()) {
            AppConfig.logE(message)
        }
        MainRepository.isRequestChatToken = false
    }
}
