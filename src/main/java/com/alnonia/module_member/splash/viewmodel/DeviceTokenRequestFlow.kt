/*
 * Runs the token request for one address on the IO dispatcher and branches on the result: a blank
 * token is reported and logged, while a usable token starts preloading from that same address.
 */
package com.alnonia.module_member.splash.viewmodel

import com.cv.impl.config.AppConfig
import com.cv.impl.utils.DiscordSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obfuse.NPStringFog

suspend fun SplashViewModel.requestDeviceTokenFlow(
    url: String,
) {
    val deviceToken = withContext(Dispatchers.IO) {
        requestDeviceTokenRequest(url)
    }
    if (deviceToken.token.isNullOrBlank()) {
        // The failure path clears hasRequestDeviceToken on the view model.
        hasRequestDeviceToken = false
        //保存线路访问失败返回的异常
        val tempError =
            "${deviceToken.throwable?.message ?: ""}${NPStringFog.decode("")}${url.replace(NPStringFog.decode(""), "")}"
        DiscordSender.sendMessage(
            "${NPStringFog.decode("")}${tempError}",
            url,
            false
        )

        "${NPStringFog.decode("")}$url${NPStringFog.decode("")}${deviceToken.throwable?.message ?: ""}".apply {
            if (isNotBlank()) {
                AppConfig.logE(this)
            }
        }
    } else {
        "${NPStringFog.decode("")}$url${NPStringFog.decode("")}".apply {
            if (isNotBlank()) {
                AppConfig.logE(this)
            }
        }
        val targetUrl = url
        // Only a successful token reaches the preload, which is passed true.
        startPreLoad(targetUrl, true)
    }
}
