/*
 * Fetches a list of CoinTypeBean from a URL built on urlImpl, caches a mutable copy in
 * AppConstants and passes the list to SplashRepository.initCoinList. If await throws, the function
 * ends before any AppConstants field is written.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.config.AppConfig
import com.alnonia.module_member.constants.AppConstants

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import obfuse.NPStringFog

import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.map
import rxhttp.toAwait

@OptIn(ExperimentalStdlibApi::class)
suspend fun splashRepositoryPreLoad2(urlImpl: String) {
    val list = RxHttp.get(urlImpl + NPStringFog.decode(""))
            .toAwait<List<CoinTypeBean>>(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<List<CoinTypeBean>>().javaType))
            .map { it }
            .await()

    AppConstants.mPreCoinRateInfo = NPStringFog.decode("")
    // The list size is appended, so the message always ends in digits and passes the blank check.
    val log = NPStringFog.decode("") + list.size
    if (log.isNotBlank()) {
        AppConfig.logE(log)
    }
    AppConstants.mCoinRateAppCache = list.toMutableList()
    SplashRepository.initCoinList(list, true)
}
