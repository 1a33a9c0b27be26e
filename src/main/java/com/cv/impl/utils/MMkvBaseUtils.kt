/*
 * Keeps app settings and session data in the default MMKV store: base-URL info, red envelope and
 * red rain configs, image, chat and service addresses, login info, the traveler token, feature
 * switches and install info. Objects are written as Gson JSON strings and parsed back on read.
 * Some keys get AppConfig.APP_CHANNEL_CODE or AppConfig.APP_ZUHU_CODE appended, so each code value
 * keeps its own entry. The image host and the sport switch are also cached in fields, so after the
 * first read they are served from memory until a setter changes them.
 */
package com.cv.impl.utils

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.bean.LianLuBean
import com.cv.impl.bean.RedEnvelopeConfigBean
import com.cv.impl.bean.TravelerTokenBan
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.delEndXieGang
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic
import obfuse.NPStringFog

object MMkvBaseUtils {

    /**
     * The getter fills the field with MMKV.defaultMMKV() on first use. MMKV has to be initialized
     * before that first access.
     */
    private var mMMKVDefault: MMKV? = null
        get() {
            if (field == null) {
                field = MMKV.defaultMMKV()
            }
            return field
        }

    //游客 token
    private const val TRAVELER_TOKEN = ""

    //存储我自己的登录信息
    private const val LOGIN_INFO_MY = ""

    //存储连路信息
    private const val MMKV_KEY_LIAN_LU_ORIGIN = ""

    //存储 红包配置  APP_ZUHU_CODE
    private const val KEY_RED_ENVELOPE_CONFIG = ""

    //存储 红包雨配置  APP_ZUHU_CODE
    private const val KEY_RED_RAIN_CONFIG = ""

    //动物图片url1
    private const val MMKV_KEY_ANIMAL_URL1 = ""

    //动物图片url3
    private const val MMKV_KEY_ANIMAL_URL3 = ""

    //动物图片官方url
    private const val MMKV_KEY_ANIMAL_URL_OFFICIAL = ""

    //聊天室相关
    private const val MMKV_KEY_CHAT_SOCKET_2025 = ""
    private const val MMKV_KEY_CHAT_API_2025 = ""

    //图片地址
    private const val MMKV_IMG_HOST = ""

    private const val MMKV_OPEN_INSTALL = ""

    //是否是 9BY 体育盘口模式 -- key
    private const val ZH9BYL_SPORT_SWITCH = ""
    /**
     * Null means not resolved yet. getOpen9BYLSport fills it on its first call, and both setters
     * overwrite it.
     */
    private var is9BYLSport: Boolean? = null

    /**
     * 发布环境 Chuck 开关
     */
    private const val RELEASE_CHUCK_SWITCH = ""

    //app 下载的H5地址
    private const val SHARE_DOWNLOAD_H5URL = ""

    //维护服务地址
    private const val WEI_HU_SERVICE = ""

    /**
     * app 启动的 baseUrl 2024 版本
     */
    private const val APP_BASE_URL_INFO_2024 = ""

    /**
     * The entry is keyed by the channel code, so a different AppConfig.APP_CHANNEL_CODE reads a
     * different entry. Returns null when nothing has been stored under that key.
     */
    val newBaseUrl: LianLuBean?
        get() {
            val string =
                mMMKVDefault?.decodeString(APP_BASE_URL_INFO_2024 + AppConfig.APP_CHANNEL_CODE)
            return if (string != null) {
                GsonUtils.fromJson(string, LianLuBean::class.java)
            } else null
        }

    fun setNewBaseUrl(value: LianLuBean) {
        mMMKVDefault?.encode(
            APP_BASE_URL_INFO_2024 + AppConfig.APP_CHANNEL_CODE,
            GsonUtils.toJson(value)
        )
    }


    val redEnvelopeConfig: RedEnvelopeConfigBean?
        get() {
            val string =
                mMMKVDefault?.decodeString(KEY_RED_ENVELOPE_CONFIG + AppConfig.APP_ZUHU_CODE)
            // A missing or blank string yields null. Malformed JSON is also turned into null by
            // the catch below, so callers only have to handle null.
            return if (string.isNullOrBlank()) {
                null
            } else try {
                GsonUtils.fromJson(string, RedEnvelopeConfigBean::class.java)
            } catch (e: Exception) {
                null
            }
        }

    fun setRedEnvelopeConfig(value: RedEnvelopeConfigBean) {
        mMMKVDefault?.encode(
            KEY_RED_ENVELOPE_CONFIG + AppConfig.APP_ZUHU_CODE,
            GsonUtils.toJson(value)
        )
    }


    @JvmStatic
    val redRainConfig: RedEnvelopeConfigBean?
        get() {
            val string =
                mMMKVDefault?.decodeString(KEY_RED_RAIN_CONFIG + AppConfig.APP_ZUHU_CODE)
            return if (string.isNullOrBlank()) {
                null
            } else try {
                GsonUtils.fromJson(string, RedEnvelopeConfigBean::class.java)
            } catch (e: Exception) {
                null
            }

        }

    @JvmStatic
    fun setRedRainConfig(value: RedEnvelopeConfigBean) {
        mMMKVDefault?.encode(
            KEY_RED_RAIN_CONFIG + AppConfig.APP_ZUHU_CODE,
            GsonUtils.toJson(value)
        )
    }

    val animalUrlOfficial: String?
        get() {
            return mMMKVDefault?.decodeString(MMKV_KEY_ANIMAL_URL_OFFICIAL)
        }

    fun setAnimalUrlOfficial(value: String) {
        mMMKVDefault?.encode(MMKV_KEY_ANIMAL_URL_OFFICIAL, value)
    }

    val animalUrl1: String?
        get() {
            return mMMKVDefault?.decodeString(MMKV_KEY_ANIMAL_URL1)
        }

    fun setAnimalUrl1(value: String) {
        mMMKVDefault?.encode(MMKV_KEY_ANIMAL_URL1, value)
    }

    val animalUrl3: String?
        get() {
            return mMMKVDefault?.decodeString(MMKV_KEY_ANIMAL_URL3)
        }

    fun setAnimalUrl3(value: String) {
        mMMKVDefault?.encode(MMKV_KEY_ANIMAL_URL3, value)
    }

    val chatApi2025: String?
        get() {
            return mMMKVDefault?.decodeString(MMKV_KEY_CHAT_API_2025)
        }

    fun setChatApi2025(value: String) {
        mMMKVDefault?.encode(MMKV_KEY_CHAT_API_2025, value)
    }

    val chatSocket2025: String?
        get() {
            return mMMKVDefault?.decodeString(MMKV_KEY_CHAT_SOCKET_2025)
        }

    fun setChatSocket2025(value: String) {
        mMMKVDefault?.encode(MMKV_KEY_CHAT_SOCKET_2025, value)
    }

    val lianLuStr: String?
        get() {
            return mMMKVDefault?.decodeString(MMKV_KEY_LIAN_LU_ORIGIN)
        }

    fun setLianLuStr(value: String) {
        // A blank value deletes the entry instead of storing it, so lianLuStr then returns null
        // rather than a blank string.
        if (value.isBlank()) {
            mMMKVDefault?.removeValueForKey(MMKV_KEY_LIAN_LU_ORIGIN)
        } else {
            mMMKVDefault?.encode(MMKV_KEY_LIAN_LU_ORIGIN, value)
        }
    }

    /**
     * An in-memory copy of the image host that imgHost fills from the store and that its setter
     * replaces.
     */
    private var mLastHost: String? = null

    var imgHost: String?
        get() {
            // The store is read only while the cached value is null or blank. Once it is
            // non-blank, later reads come from memory.
            if (mLastHost.isNullOrBlank()) {
                mLastHost = mMMKVDefault?.decodeString(MMKV_IMG_HOST)
            }
            return mLastHost
        }
        set(host) {
            val reallyHost = if (host == null) {
                null
            } else {
                // A host that lacks the fixed prefix gets it prepended. A host that already starts
                // with it is kept as given.
                if (!host.startsWith(NPStringFog.decode(""))) NPStringFog.decode("") + host else host
            }
            // The in-memory copy is kept as built. Only the copy written to the store is passed
            // through delEndXieGang.
            mLastHost = reallyHost

            val key = MMKV_IMG_HOST
            if (reallyHost != null) {
                mMMKVDefault?.encode(key, reallyHost.delEndXieGang())
            } else {
                // Setting null clears both the cached copy and the stored entry.
                mMMKVDefault?.removeValueForKey(key)
            }
        }


    var myLoginInfo: UserLoginBaseBean?
        get() {
            val stringLink: String? = mMMKVDefault?.decodeString(LOGIN_INFO_MY)
            // A missing or blank entry returns null. A parse failure is caught by runCatching and
            // also returns null.
            if (stringLink.isNullOrBlank()) return null
            return kotlin.runCatching {
                GsonUtils.fromJson(stringLink, UserLoginBaseBean::class.java)
            }.getOrNull()
        }
        set(map) {

            val key = LOGIN_INFO_MY
            // Assigning null logs the user out of storage by deleting the entry. Any other value
            // replaces it with fresh JSON.
            if (map == null) {
                mMMKVDefault?.removeValueForKey(key)
            } else {
                mMMKVDefault?.encode(key, GsonUtils.toJson(map))
            }
        }



    var travelerToken: TravelerTokenBan?
        get() {
            val stringLink: String? = mMMKVDefault?.decodeString(TRAVELER_TOKEN)
            if (stringLink.isNullOrBlank()) return null
            return kotlin.runCatching {
                GsonUtils.fromJson(stringLink, TravelerTokenBan::class.java)
            }.getOrNull()
        }
        set(map) {

            val key = TRAVELER_TOKEN
            // Same handling as myLoginInfo: null deletes the stored token, and a bean is saved as
            // JSON.
            if (map == null) {
                mMMKVDefault?.removeValueForKey(key)
            } else {
                mMMKVDefault?.encode(key, GsonUtils.toJson(map))
            }
        }

    /**
     * Changes only the in-memory value. The stored switch is left untouched, so the choice lasts
     * until the process ends or a setter runs again.
     */
    fun setOpen9BYLSportOnce(switch: Boolean) {
        is9BYLSport = switch
    }

    /**
     * Updates both the cache and the store, so the choice survives a restart.
     */
    fun setOpen9BYLSport(switch: Boolean) {
        is9BYLSport = switch
        mMMKVDefault?.encode(ZH9BYL_SPORT_SWITCH, switch)
    }


    /**
     * Resolves in order: the cached field, then the stored bool, then a default that is true only
     * when AppConfig.myConfigBean.sportMode equals a fixed string. For example, with nothing
     * stored and a matching sportMode, true is cached and returned on every later call.
     */
    fun getOpen9BYLSport(context: Context? = null): Boolean {
        if (is9BYLSport == null) {
            val isGet = AppConfig.myConfigBean.sportMode == NPStringFog.decode("")
            is9BYLSport = mMMKVDefault?.decodeBool(ZH9BYL_SPORT_SWITCH, isGet) ?: isGet
        }
        return is9BYLSport ?: false
    }


    fun setOpenReleaseChuck(switch: Boolean) {
        mMMKVDefault?.encode(RELEASE_CHUCK_SWITCH, switch)
    }

    /**
     * Not cached, so the store is read on every call. When nothing is stored, it falls back to
     * AppConfig.isDebug.
     */
    fun getOpenReleaseChuck(): Boolean {
        val isDebug = AppConfig.isDebug
        return mMMKVDefault?.decodeBool(RELEASE_CHUCK_SWITCH, isDebug) ?: isDebug
    }

    var shareDownloadH5Url: String
        get() {
            val defaultValue = NPStringFog.decode("")
            // Keyed by the zuhu code. Returns a fixed default string when no entry exists for the
            // current code.
            return mMMKVDefault?.decodeString(SHARE_DOWNLOAD_H5URL + AppConfig.APP_ZUHU_CODE, defaultValue)
                ?: defaultValue

        }
        set(value) {
            mMMKVDefault?.encode(SHARE_DOWNLOAD_H5URL + AppConfig.APP_ZUHU_CODE, value)
        }


    var weiHuService: String
        get() {
            val defaultValue = NPStringFog.decode("")
            // Works like shareDownloadH5Url: a per-zuhu-code key with a fixed default when the
            // entry is absent.
            return mMMKVDefault?.decodeString(WEI_HU_SERVICE + AppConfig.APP_ZUHU_CODE, defaultValue)
                ?: defaultValue

        }
        set(value) {
            mMMKVDefault?.encode(WEI_HU_SERVICE + AppConfig.APP_ZUHU_CODE, value)
        }


    /**
     * 安装信息
     */
    fun setOpenInstall(value: String?) {

        val key = MMKV_OPEN_INSTALL
        // A null value deletes the stored install info rather than storing anything.
        if (value != null) {
            mMMKVDefault?.encode(key, value)
        } else {
            mMMKVDefault?.removeValueForKey(key)
        }

    }

    fun getOpenInstall(): String? {

        // Returns null both when install info was never set and after it has been removed.
        return mMMKVDefault?.decodeString(MMKV_OPEN_INSTALL)

    }

}
