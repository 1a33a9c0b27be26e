package rdc.live.common.config

import com.blankj.utilcode.util.Utils

/** Folders the app keeps its files in. */
object PathConfig {

    /** Where HTTP answers are cached. */
    @JvmStatic
    val API_CACHE_DIR: String
        get() = Utils.getApp().cacheDir.absolutePath + "/api_cache"
}
