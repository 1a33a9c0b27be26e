/*
 * Loads the coin-rate list at splash time from a locale-specific gzipped JSON asset when the MMKV
 * coin list holds nothing usable. readAppCacheCoinRate runs the check on Dispatchers.Default,
 * passes the list and flag to SplashRepository.initCoinList, and ends with callEnd. Unlike the
 * base config, the asset list is kept only in AppConstants.mCoinRateAppCache and is not written to
 * MMKV here.
 */
package com.alnonia.module_member.rxhttp.repository

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.MyGzipUtils
import com.alnonia.module_member.constants.AppConstants
import com.alnonia.module_member.utils.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.live.common.util.MMkvUtils
import rdc.live.coremodel.manager.CoinTypeManager

internal suspend fun readAppCacheCoinRate(callEnd: (Boolean, String) -> Unit) {
    val param = withContext(Dispatchers.Default) {
        readAppCacheCoinRate2()
    }
    SplashRepository.initCoinList(param.second, param.first)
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

private fun readAppCacheCoinRate2(): Pair<Boolean, List<CoinTypeBean>> {
    val coinTypeList2 = MMkvUtils.getCoinTypeList2()
    // A cache holding only the default coin counts as empty. For example, [default] reloads the
    // asset, while [default, another coin] keeps the cache.
    if (coinTypeList2.isEmpty() ||
        (coinTypeList2.size == 1 &&
                coinTypeList2.first().id == CoinTypeManager.getDefaultCoinType().id)
    ) {
        //如果缓存无数据，先初始化它
        val callBackCoinRate =
            GsonUtils.fromJson<List<CoinTypeBean>>(
                MyGzipUtils.unGzip(
                    ResourceUtils.readAssets2String(
                        NPStringFog.decode("") + (if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode(
                            ""
                        )) + NPStringFog.decode("")
                    )
                )
                ,
                SplashRepository.typeCoinRate
            ).let { it ?: listOf(CoinTypeManager.getDefaultCoinType()) } // hidden (empty) asset name: the default coin
            .onEach {
                // Every entry from the asset, the default fallback included, gets isAppCache set
                // to true.
                it.isAppCache = true
            }
        AppConstants.mCoinRateAppCache = callBackCoinRate
        return Pair(true, callBackCoinRate)
    } else {
        // With a usable cache the stored list is not returned, so initCoinList receives an empty
        // list and false.
        return Pair(false, mutableListOf())
    }
}
