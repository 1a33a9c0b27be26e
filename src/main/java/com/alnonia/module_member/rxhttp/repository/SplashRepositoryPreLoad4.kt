/*
 * Posts the shared base parameters plus a data-source flag to one of two endpoints, chosen by
 * login state. It then splits the plain response text to get a base URL, a token, a uid and an
 * image domain for the in-play sports feed. Parsing runs only when AppConfig.SPORT_IN_PLAY_TYPE
 * matches the FB or the 9B/PM series id. Segment 0 becomes the FB or OB base URL, and segment 1
 * becomes the token, stored in LiveData, AppConstants and MMKV. Every path stores a status string
 * in mPrePmTokenInfo.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.config.SportInPlayType
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.constants.AppConstants

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import obfuse.NPStringFog

import rdc.live.coremodel.livedata.ObLiveData2
import rdc.live.coremodel.util.MMkvCoreUtils

import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import com.alnonia.module_member.rxhttp.config.addHeaderNamed

@OptIn(ExperimentalStdlibApi::class)
suspend fun splashRepositoryPreLoad4(urlImpl: String) {
    // Logged-in users outside travel mode get the first path; guests and travel-mode users get the
    // second.
    val result = if (UserManager.isLogin() && !UserManager.isTravelMode()) {
        urlImpl + NPStringFog.decode("")
    } else {
        urlImpl + NPStringFog.decode("")
    }

    // ONLY_NETWORK makes each call go to the network instead of reusing a cached response.
    val result2 = RxHttp.postJson(result)
            .addHeaderNamed(NPStringFog.decode(""), "")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .apply {
                val mapTemp: HashMap<String, Any> = SplashRepository.getBaseParams()
                mapTemp[NPStringFog.decode("")] = ""
                mapTemp[NPStringFog.decode("")] = ""
                mapTemp[NPStringFog.decode("")] = ""
                // The source flag is 0 for _PM数据源 and 1 for _FB数据源. Any other type also falls back
                // to 0.
                mapTemp[NPStringFog.decode("")] = when (AppConfig.SPORT_IN_PLAY_TYPE) {
                    SportInPlayType._PM数据源 -> 0
                    SportInPlayType._FB数据源 -> 1
                    else -> 0
                }
                addAll(mapTemp)
            }
            .toAwait<Any>(BaseRxHttp.wrapResponseLiveParser(typeOf<Any>().javaType))
            .await()

    // The raw response text is stored before any branching, so it is kept even when no parsing
    // happens.
    AppConstants.mPmAPI = result2.toString()

    val symbol = NPStringFog.decode("")
    val symbol2 = NPStringFog.decode("")
    if (AppConfig.SPORT_IN_PLAY_TYPE.id == GameSeriesType._FB体育.id
            || AppConfig.SPORT_IN_PLAY_TYPE.id == GameSeriesType._9B体育_PM数据源.id) {
        if (result2.toString().contains(symbol)) {
            // split always returns at least one element, so splitList[0] exists. A response with
            // three segments sets the URL, the token and the uid but leaves the image domain
            // untouched.
            val splitList = result2.toString().split(symbol)
            // The FB type writes BASE_URL_FB_URL, and the 9B/PM type writes BASE_URL_OB_URL.
            if (AppConfig.SPORT_IN_PLAY_TYPE.id == GameSeriesType._FB体育.id) {
                AppConfig.BASE_URL_FB_URL = if (splitList[0].startsWith("")) {
                    splitList[0].substring(0,splitList[0].length - 1)
                } else {
                    splitList[0]
                }
            } else {
                AppConfig.BASE_URL_OB_URL = if (splitList[0].startsWith("")) {
                    splitList[0].substring(0,splitList[0].length - 1)
                } else {
                    splitList[0]
                }
            }


            AppWeihuLiveData.isInMaintenanceInPlay.postValue(Pair(false,NPStringFog.decode("")))//设置滚球接口没有维护

            // The size checks make later segments optional. The token goes to the MMKV slot that
            // matches the sport type.
            if (splitList.size >= 2) {
                ObLiveData2.obTokenLiveData.value = splitList[1]
                AppConstants.mPmToken = splitList[1]
                if (AppConfig.SPORT_IN_PLAY_TYPE.id == GameSeriesType._FB体育.id) {
                    MMkvCoreUtils.fbToken = splitList[1]
                } else {
                    MMkvCoreUtils.obToken = splitList[1]
                }
            }
            if (splitList.size >= 3) {
                ObLiveData2.obUidLiveData.value = splitList[2]
            }

            if (splitList.size >= 4) {
                ObLiveData2.obImgDomainLiveData.value = splitList[3] + ""
            }

            // If fewer than two segments came back, mPmToken was not written above and still holds
            // its earlier value.
            val mPmBaseUrl = AppConstants.mPmToken
            if (mPmBaseUrl == null || mPmBaseUrl.isBlank()) {
                AppConstants.mPrePmTokenInfo = "" + result2.toString()
                val log = symbol2 + result2.toString() + ""
                if (log.isNotBlank()) {
                    AppConfig.logE(log)
                }
            } else {
                AppConstants.mPrePmTokenInfo = NPStringFog.decode("")
                val log = NPStringFog.decode("") + result2.toString()
                if (log.isNotBlank()) {
                    AppConfig.logE(log)
                }
            }

        } else {
            // A response without the separator is handled like a blank token: the raw response is
            // stored and logged.
            AppConstants.mPrePmTokenInfo = "" + result2.toString()
            val log = symbol2 + result2.toString() + ""
            if (log.isNotBlank()) {
                AppConfig.logE(log)
            }
        }

    } else {
        // Other sport types skip parsing and only record the raw response.
        AppConstants.mPrePmTokenInfo = NPStringFog.decode("") + result2.toString()
        val log = NPStringFog.decode("") + result2.toString()
        if (log.isNotBlank()) {
            AppConfig.logE(log)
        }
    }

}
