/*
 * Receives one host's probe result. A success triggers a token request for that address. Until
 * step two has finished, every result is added to the view model's mUrlMs: a success with its
 * returned value and a failure with 99999.
 */
package com.alnonia.module_member.splash.viewmodel

import com.cv.impl.bean.MyTriple
import com.cv.impl.config.AppConfig
import obfuse.NPStringFog

internal class HostProbeCallback(
    private val model: SplashViewModel,
    private val url: String,
    private val t: MyTriple<String, String, String>,
    private val urls: List<MyTriple<String, String, String>>,
) : (Triple<Boolean, Long, Throwable?>) -> Unit {
    override fun invoke(it: Triple<Boolean, Long, Throwable?>) {
        if (it.first) {
            model.requestDeviceToken(url)
            //请求成功的话，将加入到mUrlMs
            if (!model.hasFinishStep2) {
                model.mUrlMs.add(Pair(t, it.second))
            }
        } else {
            "${NPStringFog.decode("")}$url${NPStringFog.decode("")}${it.third?.message}".apply {
                if (isNotBlank()) {
                    AppConfig.logE(this)
                }
            }

            if (!model.hasFinishStep2) {
                model.mUrlMs.add(Pair(t, 99999L))
            }
        }
        //所有地址都有结果后进入第三步
        if (!model.hasFinishStep2 && model.mUrlMs.size == urls.size) {
            model.step3LoadBaseConfig(true)
        }
    }
}
