/*
 * Requests a device token from the given address through SplashRepository and, when the token is
 * not blank, records a status string and stores the token in AppConstants and UserManager before
 * returning it unchanged.
 */
package com.alnonia.module_member.splash.viewmodel

import com.cv.impl.bean.TravelerTokenBan
import com.cv.impl.constant.AppBaseConstants
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.constants.AppConstants
import com.alnonia.module_member.rxhttp.repository.SplashRepository
import obfuse.NPStringFog

/**
 * 请求 Token
 * @param url 请求的地址
 */
suspend fun requestDeviceTokenRequest(
    url: String,
): TravelerTokenBan {
    val deviceTokenBan = SplashRepository.getDeviceToken(url)
    // A null or blank token leaves all shared state untouched.
    if (!deviceTokenBan.token.isNullOrBlank()) {
        AppBaseConstants.非登录拿到Token信息 =
            "${NPStringFog.decode("")}${System.currentTimeMillis()}${NPStringFog.decode("")}" +
                    "${!deviceTokenBan.webPublicKey.isNullOrBlank()}"
        AppConstants.mTravelerTokenBan = deviceTokenBan
        UserManager.updateTravelerTokenInfo(deviceTokenBan)
    }
    return deviceTokenBan
}
