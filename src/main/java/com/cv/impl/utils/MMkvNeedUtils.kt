package com.cv.impl.utils

import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.bean.BaseConfigBean
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.config.AppConfig
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import obfuse.NPStringFog

/**
 * 不做周期缓存
 */
object MMkvNeedUtils {

    private var mmkvDefault: MMKV? = null
    private fun getMMMKVDefault(): MMKV? {
        if (mmkvDefault == null) {
            mmkvDefault =
                MMKV.mmkvWithID(NPStringFog.decode(""))
        }
        return mmkvDefault
    }

    //基础配置
    private val MMKV_KEY_NEED_BASE_CONFIG = NPStringFog.decode("")
    val baseConfig: BaseConfigBean?
        get() {
            val json = getMMMKVDefault()?.decodeString(MMKV_KEY_NEED_BASE_CONFIG) ?: NPStringFog.decode("")
            if (json.isBlank() || !json.startsWith(NPStringFog.decode("")) || !json.endsWith(NPStringFog.decode(""))) {
                return null
            } else {
                return GsonUtils.fromJson(json, BaseConfigBean::class.java)
            }
        }

    fun setBaseConfig(bean: BaseConfigBean) {
        getMMMKVDefault()?.encode(MMKV_KEY_NEED_BASE_CONFIG, GsonUtils.toJson(bean))
        if (AppConfig.isDebug) {
            val logStr = NPStringFog.decode("") + GsonUtils.toJson(bean)
            if (logStr.isNotBlank()) {
                AppConfig.logE(logStr)
            }
        }
    }

    //货币配置
    private val MMKV_KEY_NEED_COIN_LIST = NPStringFog.decode("")
    val coinList: List<CoinTypeBean>
        get() {
            val json = getMMMKVDefault()?.decodeString(MMKV_KEY_NEED_COIN_LIST) ?: NPStringFog.decode("")
            if (json.isBlank() || !json.startsWith(NPStringFog.decode("")) || !json.endsWith(NPStringFog.decode(""))) {
                return ArrayList<CoinTypeBean>()
            } else {
                return GsonUtils.fromJson<List<CoinTypeBean>>(json, coinType)
            }
        }
    private val coinType = object : TypeToken<MutableList<CoinTypeBean>>() {}.type
    fun setCoinList(list: MutableList<CoinTypeBean>) {
        getMMMKVDefault()?.encode(MMKV_KEY_NEED_COIN_LIST, GsonUtils.toJson(list))
        if (AppConfig.isDebug) {
            val logStr = NPStringFog.decode("") + GsonUtils.toJson(list)
            if (logStr.isNotBlank()) {
                AppConfig.logE(logStr)
            }
        }
    }

}
