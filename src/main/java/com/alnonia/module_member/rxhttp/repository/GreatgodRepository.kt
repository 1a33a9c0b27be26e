package com.alnonia.module_member.rxhttp.repository

import com.alnonia.module_member.bean.net.tuidan.TuiDanUserBeanParent
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.personal.dto.UserInfoDTO
import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.ConfigGreatGodBean
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.UserManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.coroutines.Await
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Tipsters ("great gods"): whether I am one and the tipster settings, applying to become one, the recommended
 * tipsters, a tipster's profile, searching tipsters and following them.
 */
@OptIn(ExperimentalStdlibApi::class)
object GreatgodRepository : BaseRepository() {
    private const val CHECK_GREAT_GOD = "/greatgod/checkGreatGod"
    private const val GREAT_GOD_CONFIG = "/greatgod/greatGodConfig"
    private const val APPLY_EXPERT = "/greatgod/applyExpert"
    private const val RECOM_USER = "/greatgod/recomUser"
    private const val USER_INFO = "/greatgod/userInfo"
    private const val SEARCH_USER = "/greatgod/searchUser"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, _ -> })
    private var mLastCheck = 0L

    /** Asks the server whether I am a tipster and keeps the answer in my login data ([force]: even if just asked). */
    fun 检查是否是大神(force: Boolean) {
        if (!UserManager.isLogin()) return
        if (!force && System.currentTimeMillis() - mLastCheck < 30_000L) return
        mLastCheck = System.currentTimeMillis()
        val memberId = UserManager.uid
        scope.launch {
            runCatching {
                RxHttp.get(CHECK_GREAT_GOD)
                    .setCacheMode(CacheMode.ONLY_NETWORK)
                    .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<String>>(typeOf<BaseResponse<String>>().javaType))
                    .await()
            }.onSuccess { response ->
                val bean = UserManager.myLoginBean ?: return@onSuccess
                // only when the account did not change meanwhile
                if (response.success && bean.memberId == memberId && bean.greatGodStatus != response.data) {
                    bean.greatGodStatus = response.data
                    UserManager.setMyLoginBean("greatgod", bean)
                    AppBaseLiveData.更新大神状态.value = true
                }
            }
        }
    }

    /** Loads the tipster settings into [AppBaseLiveData.大神配置信息]. */
    fun 大神配置查询() {
        scope.launch {
            runCatching {
                RxHttp.get(GREAT_GOD_CONFIG)
                    .toAwait(BaseRxHttp.wrapResponseLiveParser<ConfigGreatGodBean>(typeOf<ConfigGreatGodBean>().javaType))
                    .await()
            }.onSuccess {
                AppBaseLiveData.大神配置信息.value = it
            }
        }
    }

    fun postApplyExpert(): Await<BaseResponse<Any>> =
        RxHttp.postJson(APPLY_EXPERT)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))

    /** Recommended tipsters; "sportWorld" 1: sports, 2: lottery. */
    fun getRecomUser(params: Map<String, Any>): Await<TuiDanUserBeanParent> =
        RxHttp.postJson(RECOM_USER)
            .addAll(params)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<TuiDanUserBeanParent>(typeOf<TuiDanUserBeanParent>().javaType))

    /** A tipster's profile for play type [playType] (1: sports, 2: mark six). */
    fun getUserInfo(userId: String?, playType: Int?): Await<UserInfoDTO> =
        RxHttp.get(USER_INFO)
            .add("guruId", userId ?: "")
            .add("playType", playType ?: 1)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<UserInfoDTO>(typeOf<UserInfoDTO>().javaType))

    /** Tipsters found by the search parameters (user type, nickname, page). */
    fun searchUser(params: Map<String, Any?>): Await<List<UserInfoDTO>> =
        RxHttp.get(SEARCH_USER)
            .addAll(params)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<UserInfoDTO>>(typeOf<MutableList<UserInfoDTO>>().javaType))

    /** Follows ([follow]) or unfollows the tipster [guruId]. */
    fun followUser(guruId: String?, follow: Boolean): Await<BaseResponse<Any>> =
        RxHttp.postJson(if (follow) ApiUrl.TuiDan.followUser else ApiUrl.TuiDan.unfollowUser)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .add("guruId", guruId ?: "")
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))
}
