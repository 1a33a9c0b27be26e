/*
 * Persists and caches user and app state in two lazily opened MMKV stores. The default store holds
 * the member profile, two tokens, the coin type id and two newbie switches. The live-effect store
 * holds per-room effect toggles, a guide flag and banner lists. Profile and tokens are also cached
 * in fields, so later reads skip decoding. Setting the profile also publishes it to AppLiveData,
 * may seed AppConfig.COUNTRY_IP, and, on the first non-null set after start or after clearing,
 * registers JPush alias and tags in a background coroutine.
 */
package rdc.live.coremodel.util

import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.cv.impl.config.AppConfig
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData
import rdc.live.coremodel.datamodel.http.entities.member.MyUserInfoParent
import rdc.live.coremodel.livedata.AppLiveData

object MMkvCoreUtils {

    /**
     * Gson type token for decoding banner JSON back into a list of Banner.Data; a plain class
     * literal cannot carry the generic element type, because it is erased at runtime.
     */
    private val mBannerType = object : TypeToken<List<Banner.Data>>() {}.type

    // local mMMKV
    private var mMMKVDefault: MMKV? = null

    // live effect
    private var mMMKVLiveEffect: MMKV? = null

    /**
     * In-memory copy of the profile, checked first by myInfoData so that stored JSON is parsed
     * only until one parse succeeds.
     */
    private var mMemberInfoData: MemberInfoData? = null
    private const val MMKV_KEY_MEMBER_INFO_DATA = ""
    private const val COIN_TYPE_ID = ""
    private const val MMKV_KEY_OB_TOKEN = ""
    private var mObToken: String = ""
    private const val MMKV_KEY_FB_TOKEN = ""
    private var mFbToken: String = mObToken

    /**
     * Starts true and is reset to true when the profile is cleared; updateJPush runs only while it
     * is true, so push registration happens once per session.
     */
    private var isFirst = true

    // new 开关
    private val MMKV_KEY_EURO_SWITCH_NEWBIE = ""
    private val MMKV_KEY_PM_SWITCH_NEWBIE = ""

    /**
     * Callers all use ?. on the result, so if the store is null, reads fall back to their defaults
     * and writes do nothing.
     */
    private fun getMMMKVDefault(): MMKV? {
        if (mMMKVDefault == null) {
            mMMKVDefault = MMKV.defaultMMKV()
        }
        return mMMKVDefault
    }

    private fun getMMMKVLiveEffect(): MMKV? {
        if (mMMKVLiveEffect == null) {
            mMMKVLiveEffect = MMKV.mmkvWithID("")
        }
        return mMMKVLiveEffect
    }

    /**
     * The key joins user id and room id, so the toggle is kept per user per room.
     */
    fun saveLiveEffectStatus(userId: String, roomId: String, open: Boolean) {
        getMMMKVLiveEffect()?.encode("${""}$userId${""}$roomId", open)
    }

    fun getLiveEffectStatus(userId: String, roomId: String): Boolean {
        // Defaults to true, so effects count as on until they are saved as off.
        return getMMMKVLiveEffect()?.decodeBool("${""}$userId${""}$roomId", true) ?: true
    }

    var myInfoData: MemberInfoData?
        get() {
            // A cached value wins; a blank or unparsable stored string returns null and leaves the
            // cache empty, so the next read tries the store again.
            if (mMemberInfoData != null) {
                return mMemberInfoData
            }
            val data = getMMMKVDefault()?.decodeString(MMKV_KEY_MEMBER_INFO_DATA)
            if (!data.isNullOrBlank()) {
                try {
                    val targetModel: MemberInfoData = GsonUtils.fromJson(data, MemberInfoData::class.java)
                    mMemberInfoData = targetModel
                    // Fills COUNTRY_IP only while it is still blank, so a value that is already
                    // set is kept.
                    targetModel.latestLoginIp?.takeIf { it.isNotBlank() }?.let {
                        if (AppConfig.COUNTRY_IP.isNullOrBlank()) {
                            AppConfig.COUNTRY_IP = it
                        }
                    }
                    return targetModel
                } catch (e: Exception) {
                }
            }
            return null
        }
        set(value) {
            mMemberInfoData = value
            // Clearing resets isFirst, posts null to observers and deletes the stored JSON.
            if (value == null) {
                isFirst = true
                AppLiveData.userInfoLiveData.postValue(null)
                getMMMKVDefault()?.removeValueForKey(MMKV_KEY_MEMBER_INFO_DATA)
            } else {
                value.latestLoginIp?.takeIf { it.isNotBlank() }?.let {
                    if (AppConfig.COUNTRY_IP.isNullOrBlank()) {
                        AppConfig.COUNTRY_IP = it
                    }
                }
                //jpush
                updateJPush(value)
                // Cleared only after updateJPush has run, so the first non-null set in a session
                // still registers; later sets skip it.
                isFirst = false
                // postValue lets this setter be called from any thread; observers receive the
                // value on the main thread.
                AppLiveData.userInfoLiveData.postValue(MyUserInfoParent(value))
                getMMMKVDefault()?.encode(
                    MMKV_KEY_MEMBER_INFO_DATA,
                    GsonUtils.toJson(value)
                )
            }
        }

    /**
     * Read from the store on every access with no cache, falling back to
     * AppConfig.DEFAULT_COIN_ID.
     */
    val coinTypeID: String
        get() = (getMMMKVDefault()?.decodeString(
            COIN_TYPE_ID,
            AppConfig.DEFAULT_COIN_ID
        ) ?: AppConfig.DEFAULT_COIN_ID)

    var obToken: String
        get() {
            // While the cached token is blank, every access reads the store again.
            if (mObToken.isNotBlank()) {
                return mObToken
            }
            mObToken = getMMMKVDefault()?.decodeString(MMKV_KEY_OB_TOKEN, "") ?: ""
            return mObToken
        }
        set(value) {
            // Memory and store are written together, so the cache matches what was saved.
            mObToken = value
            getMMMKVDefault()?.encode(MMKV_KEY_OB_TOKEN, value)
        }

    var fbToken: String
        get() {
            if (mFbToken.isNotBlank()) {
                return mFbToken
            }
            mFbToken = getMMMKVDefault()?.decodeString(MMKV_KEY_FB_TOKEN, "") ?: ""
            return mFbToken
        }
        set(value) {
            mFbToken = value
            getMMMKVDefault()?.encode(MMKV_KEY_FB_TOKEN, value)
        }

    //欧美 新手开关
    var openEuroNewbie: Boolean
        get() {
            // False when the switch was never stored.
            return getMMMKVDefault()?.decodeBool(MMKV_KEY_EURO_SWITCH_NEWBIE, false) ?: false
        }
        set(value) {
            getMMMKVDefault()?.encode(MMKV_KEY_EURO_SWITCH_NEWBIE, value)
        }

    //PM 新手开关
    var openPmNewbie: Boolean
        get() {
            return getMMMKVDefault()?.decodeBool(MMKV_KEY_PM_SWITCH_NEWBIE, false) ?: false
        }
        set(value) {
            getMMMKVDefault()?.encode(MMKV_KEY_PM_SWITCH_NEWBIE, value)
        }

    var alreadyGuideByLive: Boolean
        get() {
            // With no default given, decodeBool yields false for a missing key.
            return getMMMKVLiveEffect()?.decodeBool("") ?: false
        }
        set(value) {
            getMMMKVLiveEffect()?.encode("", value)
        }

    var banner: MutableList<Banner.Data>
        get() {
            // The key includes APP_LANGUAGE and APP_ZUHU_CODE, so each combination has its own
            // banner entry, and changing either one reads a different entry.
            getMMMKVLiveEffect()?.decodeString("${""}${AppConfig.APP_LANGUAGE}${""}${AppConfig.APP_ZUHU_CODE}")
                ?.let {
                    try {
                        // A parse failure is printed and falls through to an empty list, so the
                        // getter never returns null.
                        return GsonUtils.fromJson(it, mBannerType)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            return mutableListOf()
        }
        set(value) {
            // An empty list removes the entry rather than storing it; the getter then returns an
            // empty list anyway.
            if (value.isEmpty()) {
                getMMMKVLiveEffect()?.removeValueForKey("${""}${AppConfig.APP_LANGUAGE}${""}${AppConfig.APP_ZUHU_CODE}")
            } else {
                getMMMKVLiveEffect()?.encode(
                    "${""}${AppConfig.APP_LANGUAGE}${""}${AppConfig.APP_ZUHU_CODE}",
                    GsonUtils.toJson(value)
                )
            }
        }


    private fun updateJPush(data: MemberInfoData) {
        if (!isFirst) {
            return
        }
        // supervisor scope on the main dispatcher; the work itself runs on IO with a swallowing handler
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            val str = TimeUtils.millis2String(System.currentTimeMillis(), "")
            // Joins the integer form of the formatted time with the member id, or with an empty
            // string when memberId is null.
            val userId = "" + str.toInt() + "," + (data.memberId ?: "")
            if (!userId.isNullOrBlank()) {
                AppConfig.logE(userId)
            }
            //jPush
            JPushInterface.setAlias(
                Utils.getApp(), str.toInt(), data.memberId ?: ""
            )

            // Tags are the VIP level and member type as strings, sent with the fixed sequence 12.
            JPushInterface.setTags(
                Utils.getApp(), 12, mutableSetOf(
                    "" + data.vipLevel, "" + data.memberType
                )
            )
        }

    }

}
