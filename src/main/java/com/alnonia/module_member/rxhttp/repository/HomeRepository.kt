/*
 * Wraps the app's home-related network calls: a version check, a full-data version lookup, and
 * refreshes of two tokens that are pushed into shared LiveData and stored preferences. The two
 * reset functions each keep one job reference, cancel the earlier job, wait 500 ms and then
 * request, so quick repeated calls collapse into the last one. State in this singleton is
 * process-wide: the two job handles and the last-success timestamp are shared by every caller.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.config.SportInPlayType
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.constants.AppConstants
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.common.ext.logE
import rdc.live.coremodel.datamodel.http.entities.member.CheckVersionData
import rdc.live.coremodel.datamodel.http.entities.member.FullDataVersionBean
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.livedata.ObLiveData2
import rdc.live.coremodel.util.MMkvCoreUtils
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import rxhttp.toFlow
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.utils.javaTypeOf
import com.alnonia.module_member.rxhttp.config.addHeaderNamed

object HomeRepository : BaseRepository() {

    /**
     * In milliseconds, applied separately to the connect, read and write timeouts of each request,
     * so one request can take longer than ten seconds in total.
     */
    private const val TIME_OUT = 10000L

    /**
     * Holds the latest token-refresh job so the next call can cancel it; null until the first
     * call.
     */
    private var mJobResetCpOpenWss: Job? = null
    private var mJobResetOb: Job? = null

    //app检查更新
    suspend fun getAppIsNewVersion() =
        RxHttp.get(ApiUrl.Comm.appVersion)
            .connectTimeout(TIME_OUT)
            .readTimeout(TIME_OUT)
            .writeTimeout(TIME_OUT)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<CheckVersionData>(javaTypeOf<CheckVersionData>()))

    //全量数据版本号
    suspend fun getFullDataVersion() =
        RxHttp.get(ApiUrl.Comm.fullDataVersion)
            .connectTimeout(TIME_OUT)
            .readTimeout(TIME_OUT)
            .writeTimeout(TIME_OUT)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toFlow(BaseRxHttp.wrapResponseLiveParser<FullDataVersionBean>(javaTypeOf<FullDataVersionBean>()))

    /**
     * Starts at 0, so the first call always passes the 20-second check; it is updated only when a
     * response arrives, so failed requests never delay a retry.
     */
    private var mLastSucTime: Long = 0L
    fun resetCpOpenWssToken() {
        // The wss token is fetched only for logged-out users.
        if (UserManager.isLogin()) return
        //下次请求间隔 20秒
        if (System.currentTimeMillis() - mLastSucTime < 20000) return
        // For example, a success at t=100000 followed by a call at t=115000 returns above, because
        // 15000 < 20000; at t=121000 the earlier job is cancelled here and a new one starts.
        mJobResetCpOpenWss?.cancel()
        // Each call builds a fresh scope that no lifecycle owns, so the stored job is the only way
        // to stop it.
        mJobResetCpOpenWss = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> logE(throwable) }
        ) {
            // Cancelling during this delay drops the request entirely, which is what debounces
            // rapid calls.
            delay(500)
            RxHttp.get(ApiUrl.Comm.cpOpenToken)
                .connectTimeout(TIME_OUT)
                .readTimeout(TIME_OUT)
                .writeTimeout(TIME_OUT)
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .toFlow(BaseRxHttp.wrapResponseLiveParser<Any>(javaTypeOf<Any>()))
                .catch { logE(it) }
                .collect {
                    val msg = it.toString()
                    mLastSucTime = System.currentTimeMillis()
                    val logMsg = NPStringFog.decode("") + msg
                    // Nothing is logged when the message is blank.
                    if (logMsg.isNotBlank()) AppConfig.logE(logMsg)
                    // Setting value directly requires the main thread, which the Main dispatcher
                    // above provides.
                    AppLiveData.wssTokenLiveData.value = msg
                }
        }
    }

    /**
     * 重置tyToken
     */
    fun resetObToken(
        tag: String,
        immediate: Boolean = false,
        force: Boolean = false,
        callBack: (success: Boolean) -> Unit
    ) {
        // With immediate set and force unset, a still-active job is left running and this call
        // returns without ever invoking callBack.
        if (!force && immediate) {
            mJobResetOb?.let {
                if (it.isActive) return
            }
        }
        // In every other case the earlier job is cancelled, so its callBack may never run.
        mJobResetOb?.cancel()
        mJobResetOb = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> logE(throwable) }
        ) {
            delay(500)
            // The endpoint is chosen after the delay, so a login or travel-mode change during
            // those 500 ms is honoured.
            RxHttp.postJson(if (UserManager.isLogin() && !UserManager.isTravelMode()) ApiUrl.Game.getGameUrl else ApiUrl.Game.getGameUrl2)
                .connectTimeout(TIME_OUT)
                .readTimeout(TIME_OUT)
                .writeTimeout(TIME_OUT)
                .addHeaderNamed(NPStringFog.decode(""), tag)
                .addAll(getBaseParams().apply {
                    put(NPStringFog.decode(""), "")
                    put(NPStringFog.decode(""), "")
                    put(NPStringFog.decode(""), "")
                    // Only the FB source sends 1; the PM source and every other type send 0.
                    put(NPStringFog.decode(""), when (AppConfig.SPORT_IN_PLAY_TYPE) {
                        SportInPlayType._PM数据源 -> 0
                        SportInPlayType._FB数据源 -> 1
                        else -> 0
                    })
                    // This extra parameter is sent only on forced refreshes.
                    if (force) put(NPStringFog.decode(""), 1)
                })
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .toFlow(BaseRxHttp.wrapResponseLiveParser<Any>(javaTypeOf<Any>()))
                .catch {
                    logE(it)
                    // The error is swallowed here, so on failure the flow completes and callBack
                    // is never invoked; matching errors also raise the maintenance flag.
                    if ((it is ParseException && it.errorCode == NPStringFog.decode("")) ||
                        (it.message ?: NPStringFog.decode("")).contains(NPStringFog.decode(""))
                    ) {
                        AppWeihuLiveData.isInMaintenanceInPlay.postValue(true to NPStringFog.decode(""))
                    }
                }
                .collect {
                    val newBaseUrl = it.toString()
                    // Only these two series types are handled; any other type reaches
                    // callBack(false) below.
                    if (AppConfig.SPORT_IN_PLAY_TYPE.id == GameSeriesType._FB体育.id ||
                        AppConfig.SPORT_IN_PLAY_TYPE.id == GameSeriesType._9B体育_PM数据源.id
                    ) {
                        // The raw response is stored before it is validated, so it is kept even
                        // when the check below fails.
                        AppConstants.mPmAPI = newBaseUrl
                        //判断返回是否正常(正常则解析)
                        if (newBaseUrl.contains(NPStringFog.decode(""))
                            && !newBaseUrl.endsWith(NPStringFog.decode(""))
                        ) {
                            // Segment 0 is the base URL, 1 the token, 2 the uid and 3 the image
                            // domain; for example, three segments update the URL, token and uid
                            // but leave the image domain unchanged. The FB type writes
                            // BASE_URL_FB_URL, and the other type writes BASE_URL_OB_URL.
                            val list = newBaseUrl.split(NPStringFog.decode(""))
                            //更新Ob域名 和 Ob Token
                            if (AppConfig.SPORT_IN_PLAY_TYPE.id == GameSeriesType._FB体育.id) {
                                AppConfig.BASE_URL_FB_URL =
                                    if (list[0].endsWith("")) list[0].run {
                                        substring(
                                            0,
                                            length - 1
                                        )
                                    } else list[0]
                            } else {
                                AppConfig.BASE_URL_OB_URL =
                                    if (list[0].endsWith("")) list[0].run {
                                        substring(
                                            0,
                                            length - 1
                                        )
                                    } else list[0]
                            }

                            // postValue is used here while setValue is used for the others; both
                            // run on the main dispatcher.
                            AppWeihuLiveData.isInMaintenanceInPlay.postValue(false to NPStringFog.decode(""))
                            // The token goes both to the LiveData and to the stored value for the
                            // active type.
                            if (list.size >= 2) {
                                (ObLiveData2.obTokenLiveData as MutableLiveData).value = list[1]
                                if (AppConfig.SPORT_IN_PLAY_TYPE.id == GameSeriesType._FB体育.id) {
                                    MMkvCoreUtils.fbToken = list[1]
                                } else {
                                    MMkvCoreUtils.obToken = list[1]
                                }
                            }
                            if (list.size >= 3) {
                                (ObLiveData2.obUidLiveData as MutableLiveData).value = list[2]
                            }
                            if (list.size >= 4) {
                                ObLiveData2.obImgDomainLiveData.value = "${list[3]}"
                            }
                            // Success is reported once the response is valid, even when only the
                            // URL segment exists.
                            callBack(true)
                            // This leaves only the current emission's lambda; the flow itself is
                            // not stopped.
                            return@collect
                        } else {
                            callBack(false)
                        }
                    } else {
                        callBack(false)
                    }
                }
        }
    }


}
