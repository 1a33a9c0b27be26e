/*
 * Handles startup networking against candidate server hosts: probing a host, fetching a device
 * token, maintenance info and base config, preloading coin, token and game data, and publishing
 * the results into AppConstants and AppBaseLiveData. Every request gets its own OkHttp client from
 * getOkBuilder, with a timeout chosen per call and interceptors added in a fixed order. preLoad
 * and the readAppCache* wrappers keep their coroutine Jobs in the private fields, so a repeated
 * call does not start a second loader while the first is still active. initCoinList is the shared
 * step that turns a fetched coin list into the selected coin, and preLoad reaches it on the main
 * dispatcher.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.BaseConfigBean
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.TravelerTokenBan
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.readBodyMyString2
import com.cv.impl.utils.UserManager
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.bean.net.MaintainBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.constants.AppConstants
import java.lang.reflect.Type
import java.net.Proxy
import java.util.concurrent.TimeUnit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import rdc.live.common.util.MMkvUtils
import rdc.live.coremodel.observer.WeiHuInterceptor
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.onErrorReturn
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.javaTypeOf

object SplashRepository : BaseRepository() {
    /**
     * Anonymous TypeToken subclasses capture the full generic type, so the runtime Type keeps its
     * type arguments, which plain class literals lose to erasure.
     */
    internal val typeBaseConfig: Type = object : TypeToken<BaseResponse<BaseConfigBean>>() {}.type
    private val typeTravelerToken: Type = object : TypeToken<BaseResponse<TravelerTokenBan>>() {}.type
    internal val typeCoinRate: Type = object : TypeToken<List<CoinTypeBean>>() {}.type
    /**
     * The maintain and base-config tags are attached through tag() in getMaintainInfo and
     * updateBaseConfig, so those in-flight requests can be identified by tag.
     */
    val tagRequestMaintain: String = NPStringFog.decode("")
    val tagRequestCheck: String = NPStringFog.decode("")
    val tagRequestBaseConfig: String = NPStringFog.decode("")

    /**
     * Each Job guards one loader: a loader is launched again only when its previous Job is null or
     * no longer active. The first three fields serve preLoad and the last three serve the
     * readAppCache* wrappers.
     */
    private var mJobCoinInfo: Job? = null
    private var mJobPmToken: Job? = null
    private var mJobFullVersion: Job? = null
    private var mJobBaseConfig: Job? = null
    private var mJobCoinRate: Job? = null
    private var mJobFullData: Job? = null

    /**
     * Builds a new builder on every call, with the same timeout in seconds for connect, read and
     * write; getOkBuilder(2) gives 2 s for each phase. NO_PROXY makes the client ignore any system
     * proxy.
     */
    private fun getOkBuilder(timeOut: Long): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .eventListener(OkHttpEventListener())
            .connectTimeout(timeOut, TimeUnit.SECONDS)
            .readTimeout(timeOut, TimeUnit.SECONDS)
            .writeTimeout(timeOut, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
    }

    /**
     * Keeps the user's coin if the new list still has its id, and otherwise falls back to the
     * first entry. With no coin selected yet, it prefers DEFAULT_COIN_ID. Example: the old
     * selection has id 3 and the list ids are [1,2], so id 1 is selected. The list must be
     * non-empty, because first() throws on an empty list.
     */
    internal fun initCoinList(list: List<CoinTypeBean>, write: Boolean) {
        val old = AppBaseLiveData.coinTypeLiveData.value
        if (old == null) {
            AppBaseLiveData.coinTypeLiveData.value = list.firstOrNull { it.id == AppConfig.DEFAULT_COIN_ID } ?: list.first()
        } else {
            AppBaseLiveData.coinTypeLiveData.value = list.firstOrNull { it.id == old.id } ?: list.first()
        }
        // Persisting is optional. The list is always stored, but the selected id is stored only
        // when it is non-null.
        if (write) {
            MMkvUtils.setCoinTypeList(list)
            AppBaseLiveData.coinTypeLiveData.value?.let { t ->
                t.id?.let { MMkvUtils.setCoinType(it) }
            }
        }
        // Assigns the current balance to itself so the holder emits it again, letting balance
        // observers redraw against the newly selected coin.
        AppBaseLiveData.balanceLiveData.let { it.value = it.value }
    }

    /**
     * Probes the host asynchronously on a client with 10 s timeouts and returns the enqueued Call
     * so the caller can cancel it. HostEnableCallback receives both the original and the trimmed
     * URL and reports a Boolean, a Long and an optional Throwable.
     */
    fun checkHostEnable(url: String, callback: (Triple<Boolean, Long, Throwable?>) -> Unit): Call {
        // When the URL ends with the decoded suffix, exactly one trailing character is dropped.
        val finalUrl = if (url.endsWith(NPStringFog.decode(""))) {
            url.substring(0, url.length - 1)
        } else {
            url
        }
        val callFactory = getOkBuilder(10).apply {
            AppConfig.addIgnoreSSL(this)
            AppConfig.addLastInterceptor(this)
        }.build()
        val request = Request.Builder().url(finalUrl).build()
        return callFactory.newCall(request).apply {
            enqueue(HostEnableCallback(url, callback, finalUrl))
        }
    }

    /**
     * The opt-in is needed for typeOf<T>().javaType, which is experimental in the standard
     * library.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getDeviceToken(host: String): TravelerTokenBan {
        val finalHost = if (host.endsWith(NPStringFog.decode(""))) {
            host.substring(0, host.length - 1)
        } else {
            host
        }
        // Uses a short 2 s timeout. Application interceptors run in the order they are added, so
        // the chain here must keep this sequence.
        val deviceOkhttp = getOkBuilder(2).apply {
            addInterceptor(WeiHuInterceptor())
            AppConfig.addLogInInterceptor(this)
            AppConfig.addEncDecInInterceptor(this)
            AppConfig.addIgnoreSSL(this)
            AppConfig.addLastInterceptor(this)
        }.build()
        // onErrorReturn turns any request or parse failure into a default-constructed
        // TravelerTokenBan, so callers get a bean rather than an exception.
        return RxHttp.get(finalHost + NPStringFog.decode(""))
            .setOkClient(deviceOkhttp)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<TravelerTokenBan>(typeOf<TravelerTokenBan>().javaType))
            .onErrorReturn { TravelerTokenBan() }
            .await()
    }

    /**
     * The parser measures elapsed time as receive time minus send time; for example, sent at 1000
     * ms and received at 1250 ms gives 250. A null body becomes the decoded fallback string.
     * MaintainInfoMapper builds the bean, and MaintainInfoFallback supplies one on error.
     */
    fun getMaintainInfo(): io.reactivex.Observable<MaintainBean> {
        return RxHttp.get(AppConfig.getZaiBeiJsonUrl())
            .setOkClient(getOkBuilder(10).apply {
                AppConfig.addLogInInterceptor(this)
                AppConfig.addIgnoreSSL(this)
                AppConfig.addLastInterceptor(this)
            }.build())
            .tag(tagRequestMaintain)
            //响应体、请求耗时、是否来自缓存
            .toObservable(Parser<Triple<String, Long, Boolean>> { response ->
                Triple(
                    response.readBodyMyString2() ?: NPStringFog.decode(""),
                    response.receivedResponseAtMillis - response.sentRequestAtMillis,
                    response.networkResponse == null
                )
            })
            .map(MaintainInfoMapper())
            .onErrorReturn(MaintainInfoFallback())
    }

    /**
     * Splits captchaIds on the decoded separator and maps three known tokens to 1, 2 and 3.
     * Unknown tokens are skipped, a repeated token is added twice, and a null captchaIds leaves
     * the list empty.
     */
    fun initBaseConfig(it: BaseConfigBean) {
        val list = mutableListOf<Int>()
        it.captchaIds?.let { id ->
            val ids = id.split(NPStringFog.decode(""))
            ids.forEach { s ->
                when (s) {
                    NPStringFog.decode("") -> list.add(1)
                    NPStringFog.decode("") -> list.add(2)
                    NPStringFog.decode("") -> list.add(3)
                }
            }
        }
        // Replaces the contents in place, so holders of this collection see the new values. It
        // runs before the LiveData update so observers read the current verification list.
        AppConfig.OPEN_VERIFICATION.apply {
            clear()
            addAll(list)
        }
        AppBaseLiveData.baseConfigLiveData.value = it
    }

    //满足条件时预加载币种汇率、pmToken和全民版数据，回调已启动的预加载项
    fun preLoad(url: String, callback: (String) -> Unit) {
        // Returns with no side effects and no callback when the trimmed URL lacks the decoded
        // prefix, or when the user is neither logged in nor holding a traveler token.
        val finalUrl = if (url.endsWith(NPStringFog.decode(""))) {
            url.substring(0, url.length - 1)
        } else {
            url
        }
        if (!finalUrl.startsWith(NPStringFog.decode(""))) {
            return
        }
        if (!UserManager.isLogin() && AppConstants.mTravelerTokenBan == null) {
            return
        }
        val b = NPStringFog.decode("") + url
        if (b.isNotBlank()) {
            AppConfig.logE(b)
        }
        // Stores the trimmed URL with the decoded substring removed, not the raw argument.
        AppConstants.mPreUrl = finalUrl.replace(NPStringFog.decode(""), "")
        // Collects a marker for each loader started in this call. The callback receives these
        // markers, not the results.
        val s = StringBuilder()

        //预先请求币种和汇率信息
        if (mJobCoinInfo?.isActive != true) {
            s.append(NPStringFog.decode(""))
            AppConstants.mPreCoinRateInfo = NPStringFog.decode("")
            mJobCoinInfo?.cancel()
            mJobCoinInfo = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }
            ) {
                try {
                    getObservableRate(finalUrl).await()
                    AppConstants.mPreCoinRateInfo = NPStringFog.decode("Ng==")
                    getObservableCoinType(finalUrl).await().let {
                        withContext(Dispatchers.Main) {
                            initCoinList(it, false)
                        }
                    }

                } catch (e: Throwable) {
                    AppConstants.mPreCoinRateInfo = NPStringFog.decode("OQ==")
                }
            }
        }

        //预先获取pmToken
        if (AppConstants.mPmToken.isNullOrBlank()) {
            if (mJobPmToken?.isActive != true) {
                s.append(NPStringFog.decode(""))
                AppConstants.mPrePmTokenInfo = NPStringFog.decode("")
                mJobPmToken?.cancel()
                mJobPmToken = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                    Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }
                ) {
                    try {
                        RxHttp.get(finalUrl + NPStringFog.decode("HUlHQ0lTW1JFVB5ZTUUeRV5UX1ZKWUUfSkNDQ1pVHw=") + ClientConfig.MEMBER_ID)
                            .addHeader(NPStringFog.decode("HzMuISw5LiE5NyElOSw+MjM="), ClientConfig.getDos())
                            .newCallBodyString()
                            .await()
                            .let {
                                val json = JSONObject(it)
                                if (json.optInt(NPStringFog.decode("Qko=")) != 200) return@let
                                val data = json.optJSONObject(NPStringFog.decode("WVRR"))
                                AppConstants.mPmToken = data?.optString(NPStringFog.decode("XUE=")) ?: NPStringFog.decode("")
                                AppConstants.mPrePmTokenInfo = NPStringFog.decode("Ng==")
                            }
                    } catch (e: Throwable) {
                        AppConstants.mPrePmTokenInfo = NPStringFog.decode("OQ==")
                    }
                }
            }
        }

        // The lambda ignores its arguments. A true result adds a marker and resets the status, the
        // same assignment the block below makes when it launches.
        if (GameRepository.refreshGameStatus(false, { url, pair -> })) {
            s.append(NPStringFog.decode(""))
            AppConstants.mPreFVInfo = NPStringFog.decode("")
        }

        //获取全民版数据
        if (mJobFullVersion?.isActive != true) {
            s.append(NPStringFog.decode(""))
            AppConstants.mPreFVInfo = NPStringFog.decode("")
            mJobFullVersion = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }
            ) {
                try {
                    // The decoded data string is handed to GameRepository.initFullData. A non-200
                    // code leaves the status at its start marker.
                    RxHttp.get(finalUrl + NPStringFog.decode("HUlHQ0lTW1JFVB5ZTUUeQkhTXkhFdFlMU1NBSVURVkJU"))
                        .readTimeout(10000)
                        .newCallBodyString()
                        .await()
                        .let {
                            val json = JSONObject(it)
                            if (json.optInt(NPStringFog.decode("Qko=")) != 200) return@let
                            val linkList = json.optString(NPStringFog.decode("WVRR")) ?: ""
                            GameRepository.initFullData(linkList)
                            AppConstants.mPreFVInfo = NPStringFog.decode("Ng==")
                        }
                } catch (e: Throwable) {
                    AppConstants.mPreFVInfo = NPStringFog.decode("OQ==")
                }
            }
        }
        // This runs before the launched bodies execute, because their launch context names
        // Dispatchers.Main, which posts rather than running immediately. The string therefore
        // lists the loaders that were started.
        callback.invoke(s.toString().trim())
    }

    /**
     * Returns without invoking the callback while a previous load is active. Uncaught failures
     * reach the handler, which reports (true, message) when a traveler token exists and (false,
     * toString()) otherwise.
     */
    fun readAppCacheBaseConfig(callback: (Boolean, String?) -> Unit) {
        if (mJobBaseConfig?.isActive == true) {
            return
        }
        mJobBaseConfig = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                if (AppConstants.mTravelerTokenBan != null) {
                    callback.invoke(true, throwable.message)
                } else {
                    callback.invoke(false, throwable.toString())
                }
            }
        ) {
            // The fully qualified name selects the package-level function. An unqualified call
            // would resolve to this member instead, because members win over top-level functions.
            com.alnonia.module_member.rxhttp.repository.readAppCacheBaseConfig(callback)
        }
    }

    /**
     * Follows the same guard, handler and qualified-call pattern as readAppCacheBaseConfig, using
     * its own Job.
     */
    fun readAppCacheCoinRate(callback: (Boolean, String?) -> Unit) {
        if (mJobCoinRate?.isActive == true) {
            return
        }
        mJobCoinRate = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                if (AppConstants.mTravelerTokenBan != null) {
                    callback.invoke(true, throwable.message)
                } else {
                    callback.invoke(false, throwable.toString())
                }
            }
        ) {
            com.alnonia.module_member.rxhttp.repository.readAppCacheCoinRate(callback)
        }
    }

    /**
     * Follows the same pattern again, with mJobFullData as the guard.
     */
    fun readAppCacheFullData(callback: (Boolean, String?) -> Unit) {
        if (mJobFullData?.isActive == true) {
            return
        }
        mJobFullData = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                if (AppConstants.mTravelerTokenBan != null) {
                    callback.invoke(true, throwable.message)
                } else {
                    callback.invoke(false, throwable.toString())
                }
            }
        ) {
            com.alnonia.module_member.rxhttp.repository.readAppCacheFullData(callback)
        }
    }

    /** Fetches the coin rates from a line being checked, before it becomes the app's line. */
    fun getObservableRate(url: String): Await<Any> =
        RxHttp.get(url + ApiUrl.Comm.currency)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Any>(javaTypeOf<Any>()))

    /** Fetches the coin types from a line being checked. */
    fun getObservableCoinType(url: String): Await<List<CoinTypeBean>> =
        RxHttp.get(url + ApiUrl.User.coinRateList)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<CoinTypeBean>>(javaTypeOf<List<CoinTypeBean>>()))

    /**
     * Uses the same interceptor chain as getDeviceToken but with 10 s timeouts and ONLY_NETWORK
     * caching, so no cached copy is used. The source URL is passed to UpdateBaseConfig3, and
     * UpdateBaseConfig4 handles errors.
     */
    fun updateBaseConfig(url: String): io.reactivex.Observable<BaseConfigBean> {
        return RxHttp.get(url)
            .setOkClient(getOkBuilder(10).apply {
                addInterceptor(WeiHuInterceptor())
                AppConfig.addLogInInterceptor(this)
                AppConfig.addEncDecInInterceptor(this)
                AppConfig.addIgnoreSSL(this)
                AppConfig.addLastInterceptor(this)
            }.build())
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .tag(tagRequestBaseConfig)
            //响应体、请求耗时
            .toObservable(Parser<Pair<String, Long>> { response ->
                Pair(
                    response.readBodyMyString2() ?: NPStringFog.decode(""),
                    response.receivedResponseAtMillis - response.sentRequestAtMillis
                )
            })
            .map(UpdateBaseConfig3(url))
            .onErrorReturn(UpdateBaseConfig4)
    }
}
