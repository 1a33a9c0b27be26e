/*
 * Posts the one-key-out request network-only, clears GameRepository.isRequest whatever the
 * outcome, and refreshes the balance through MainRepository only on success.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import kotlinx.coroutines.CoroutineScope
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.onStart
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.utils.javaTypeOf

suspend fun CoroutineScope.oneKeyOutRequest() {
    val request = RxHttp.postJson(ApiUrl.Game.oneKeyOut)
        .setCacheMode(CacheMode.ONLY_NETWORK)
        .toAwait<Any>(BaseRxHttp.wrapResponseLiveParser(javaTypeOf<Any>()))
        .onStart {
        }
    // Failures are swallowed here, so callers never see an exception from the request.
    runCatching {
        request.await()
    }.onSuccess {
        GameRepository.isRequest = false
        MainRepository.refreshMyBalance()
    }.onFailure {
        GameRepository.isRequest = false
    }
}
