/*
 * Handles a failed banner refresh. It resets MainRepository.mLastRefreshBanner to 0, restores the
 * cached MMKV banners only when none are loaded yet, and logs the failure.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.config.AppConfig
import obfuse.NPStringFog
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.util.MMkvCoreUtils

internal object RefreshBannerErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        MainRepository.mLastRefreshBanner = 0L
        // Fall back to the cached banners when nothing has been loaded yet
        if (AppLiveData.bannerLiveData.value == null) {
            val cacheBanners = MMkvCoreUtils.banner
            // An empty cache leaves the LiveData null.
            if (cacheBanners.isNotEmpty()) {
                AppLiveData.bannerLiveData.value = cacheBanners
            }
        }
        val errMsg = NPStringFog.decode("") + it.message
        if (errMsg.isNotBlank()) AppConfig.logE(errMsg)
    }
}
