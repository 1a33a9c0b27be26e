/*
 * Fetches a traveler token from the network and, when the reply has a non-blank token, stores it
 * in UserManager, AppConstants and MainRepository. MainRepository.isRequestTravelerToken is set
 * true when the request starts and cleared on both success and failure. Network and parse errors
 * are caught by runCatching and only logged.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.TravelerTokenBan
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseConstants
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.constants.AppConstants
import obfuse.NPStringFog
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.onStart
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * typeOf(...).javaType is experimental, so this opt-in is needed to build the parser's response
 * type.
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun refreshTravelerTokenRequest(){
    kotlin.runCatching {
        RxHttp.get(ApiUrl.Comm.getTravelerToken())
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait<TravelerTokenBan>(parser = BaseRxHttp.wrapResponseLiveParser(
                typeOf<TravelerTokenBan>().javaType))
            .onStart { MainRepository.isRequestTravelerToken = true }
            .await()
    }.onSuccess { data: TravelerTokenBan ->
        val msg = NPStringFog.decode("")
        if (msg.isNotBlank()) AppConfig.logE(msg)
        // A reply with a null or blank token leaves all stored token state untouched.
        if (!data.token.isNullOrBlank()) {
            MainRepository.mLastSucTime = System.currentTimeMillis()
            UserManager.updateTravelerTokenInfo(data)
            // Combines the current time with whether a webPublicKey was returned.
            AppBaseConstants.非登录拿到Token信息 = "${NPStringFog.decode("")}${System.currentTimeMillis()}${NPStringFog.decode("")}${!data.webPublicKey.isNullOrBlank()}"
            AppConstants.mTravelerTokenBan = data
        }
        MainRepository.isRequestTravelerToken = false
    }.onFailure {
        val msg = NPStringFog.decode("") + it.message
        if (msg.isNotBlank()) AppConfig.logE(msg)
        MainRepository.isRequestTravelerToken = false
    }
}
