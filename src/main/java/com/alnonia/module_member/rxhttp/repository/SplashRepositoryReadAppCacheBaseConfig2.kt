/*
 * Loads the base configuration at splash time. It prefers the JSON cached in MMKV under ctl and
 * otherwise falls back to a gzipped JSON asset chosen by locale. readAppCacheBaseConfig runs the
 * read on Dispatchers.Default, then hands the result to SplashRepository.initBaseConfig back on
 * the calling context, and reports through callEnd. The first asset read writes its JSON back to
 * ctl, so later launches take the cache path.
 */
package com.alnonia.module_member.rxhttp.repository

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.cv.impl.bean.BaseConfigBean
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.MyGzipUtils
import com.alnonia.module_member.utils.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.live.common.util.MMkvUtils

/**
 * callEnd receives true on either branch, and the message logged before it is skipped when blank.
 */
internal suspend fun readAppCacheBaseConfig(callEnd: (Boolean, String) -> Unit) {
    val param = withContext(Dispatchers.Default) {
        readAppCacheBaseConfig2()
    }
    SplashRepository.initBaseConfig(
        param.second
    )
    if (param.first) {
        val message = NPStringFog.decode("")
        if (!message.isBlank()) {
            AppConfig.logE(message)
        }
        callEnd(
            true, NPStringFog.decode("")
        )

    } else {
        val message = NPStringFog.decode("")
        if (!message.isBlank()) {
            AppConfig.logE(message)
        }
        callEnd(
            true, NPStringFog.decode("")
        )
    }
}

private suspend fun readAppCacheBaseConfig2(): Pair<Boolean, BaseConfigBean> {
    var callBackBaseConfig: BaseConfigBean? = null
    val ctl = MMkvUtils.ctl
    //如果缓存无数据，先初始化它
    if (ctl.isNullOrEmpty()) {
        AppConfig.logE(NPStringFog.decode("") + (if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("") + NPStringFog.decode("")))
        callBackBaseConfig =
            GsonUtils.fromJson(
                MyGzipUtils.unGzip(
                    ResourceUtils.readAssets2String(
                        NPStringFog.decode("") + (if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode(
                            ""
                        )) + NPStringFog.decode("")
                    )
                )
                , BaseConfigBean::class.java
            ) ?: BaseConfigBean() // the asset's name is hidden (empty): nothing read, an empty config
        // Writing the parsed config back makes ctl non-empty, so the next call parses the cache
        // instead of unzipping the asset again.
        MMkvUtils.ctl = GsonUtils.toJson(callBackBaseConfig)
    } else {
        callBackBaseConfig = GsonUtils.fromJson(
            ctl,
            BaseConfigBean::class.java
        )
        AppConfig.logE(NPStringFog.decode(""))
    }
    // The flag is true on both paths, whether the config came from the asset or from ctl.
    return Pair(true, callBackBaseConfig)
}
