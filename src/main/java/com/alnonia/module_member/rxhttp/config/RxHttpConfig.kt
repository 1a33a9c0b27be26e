/*
 * Sets up the app-wide RxHttp client once and installs a hook that rewrites headers on every
 * request. The OkHttpClient starts from a pooled, retrying builder and has WeiHuInterceptor plus
 * the AppConfig interceptors added to it. It is registered with a disk cache. Before each request,
 * the hook copies the static headers from HeaderManger and then adds tokens chosen by URL. The
 * logged-in user's or visitor's IM token goes on requests with matching paths, and the OB or FB
 * token goes on requests whose host equals the configured base host. init must run before requests
 * are sent.
 */
package com.alnonia.module_member.rxhttp.config

import com.cv.impl.api.ApiUrl
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.host
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.support.ExclusiveServiceFragment
import com.talvinor.LanguageUtil
import obfuse.NPStringFog
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import rdc.l161.R
import rdc.live.common.config.PathConfig
import rdc.live.coremodel.observer.WeiHuInterceptor
import rdc.live.coremodel.util.MMkvCoreUtils
import rdc.live.coremodel.util.MyGsonUtil
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cache.CacheMode
import java.io.File
import java.net.Proxy
import java.util.concurrent.TimeUnit

object RxHttpConfig {

    /**
     * Set by init so that later calls skip the setup.
     */
    private var hasInit = false
    /**
     * These are parameter names left out when RxHttp builds a cache key.
     */
    private val noCacheKeys = arrayOf(
        NPStringFog.decode(""),
        "",
        NPStringFog.decode(""),
        ""
    )

    /**
     * Picks the language value by the current language's icon: the Chinese and Vietnamese icons
     * get their own values, and every other language gets the default.
     */
    fun getBaseObLc() = when (LanguageUtil.getCurrentLanguage().iconRes) {
        R.drawable.icon_language_cn -> NPStringFog.decode("")
        R.drawable.icon_language_vn -> NPStringFog.decode("")
        else -> NPStringFog.decode("")
    }

    private fun getDefaultOkHttpClient(): OkHttpClient {
        val okHttpClientBuilder = getOkHttpClient()
        // OkHttp runs application interceptors in the order they were added, so WeiHuInterceptor
        // sees each request first.
        okHttpClientBuilder.addInterceptor(WeiHuInterceptor())
        // NO_PROXY makes requests skip any system proxy.
        okHttpClientBuilder.proxy(Proxy.NO_PROXY)
        AppConfig.addLogInInterceptor(okHttpClientBuilder)
        AppConfig.addEncDecInInterceptor(okHttpClientBuilder)
        AppConfig.addLastInterceptor(okHttpClientBuilder)
        val okHttpClient = okHttpClientBuilder.build()
        return okHttpClient
    }


    private fun initRxHttp() {
        // The cache holds up to 1024*1024*1024 bytes (1 GiB), entries stay valid for
        // 1000*60*60*24*7 ms (604,800,000 ms, seven days), and ONLY_NETWORK is the default mode
        // for requests.
        RxHttpPlugins.init(getDefaultOkHttpClient())
            .setDebug(AppConfig.isDebug)
            .setCache(
                File(PathConfig.API_CACHE_DIR),
                1024 * 1024 * 1024L,
                CacheMode.ONLY_NETWORK,
                1000 * 60 * 60 * 24 * 7L
            ).setExcludeCacheKeys(*noCacheKeys)
            .setOnParamAssembly { param ->
                HeaderManger.getStaticHeaders().forEach {
                    // Removing first keeps each static header to a single value, and a null value
                    // leaves the header absent.
                    param.removeAllHeader(it.key)
                    if (it.value != null) {
                        param.setHeaderNamed(it.key, it.value)
                    }
                }
                // Requests whose path matches either fragment get an IM token in place of any
                // existing auth header.
                if (param.simpleUrl.contains(NPStringFog.decode("")) || param.simpleUrl.contains(
                        NPStringFog.decode("")
                    )
                ) {
                    //认证
                    param.removeAllHeader(NPStringFog.decode(""))
                    if (UserManager.isLogin()) {
                        param.setHeaderNamed(
                            NPStringFog.decode(""),
                            UserManager.myLoginBean?.imToken
                        )
                    } else {
                        // A visitor token is sent only when it is non-empty.
                        ExclusiveServiceFragment.visitorImToken?.let {
                            if (it.isNotEmpty()) {
                                param.setHeaderNamed(
                                    NPStringFog.decode(""),
                                    ExclusiveServiceFragment.visitorImToken
                                )
                            }
                        }
                    }
                }
                // Checking isNotBlank first stops a blank configured URL from being compared by
                // host. The OB branch clears the old auth header, while the FB branch only sets
                // its own.
                if (AppConfig.BASE_URL_OB_URL.isNotBlank() && param.httpUrl.host == AppConfig.BASE_URL_OB_URL.host) {
                    //认证
                    param.removeAllHeader(NPStringFog.decode(""))
                    param.setHeaderNamed(
                        NPStringFog.decode(""),
                        MMkvCoreUtils.obToken
                    )
                    // League-list requests get a fixed value here, and all other OB requests get
                    // the value from getBaseObLc.
                    if (param.httpUrl.toString().contains(ApiUrl.OB.leagueList)) {
                        param.setHeaderNamed(NPStringFog.decode(""), NPStringFog.decode(""))
                    } else {
                        param.setHeaderNamed(NPStringFog.decode(""), getBaseObLc())
                    }
                } else if (AppConfig.BASE_URL_FB_URL.isNotBlank() && param.httpUrl.host == AppConfig.BASE_URL_FB_URL.host) {
                    //认证
                    param.setHeaderNamed(
                        NPStringFog.decode(""),
                        MMkvCoreUtils.fbToken
                    )
                }


            }//请求开始时，可以对RxHttp的请求参数进行加密或其他操作，无需每个请求都添加一次，在此处统一添加即可
        // The class and field are looked up by name, and the field is set to the app's Gson. Any
        // failure is caught and logged so init still finishes.
        try {
            Class.forName(NPStringFog.decode("")).apply {
                getDeclaredField(NPStringFog.decode("")).let {
                    it.isAccessible = true
                    it.set(null, MyGsonUtil.buildGson())
                    NPStringFog.decode("").takeIf { it.isNotBlank() }
                        ?.let {
                            AppConfig.logE(
                                it
                            )
                        }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            NPStringFog.decode("").takeIf { it.isNotBlank() }?.let {
                AppConfig.logE(
                    it
                )
            }
        }
    }

    /**
     * Up to 20 idle connections are kept for 30 seconds each, and failed connections are retried.
     * The builder is public and also serves as the base for the default client.
     */
    fun getOkHttpClient(): OkHttpClient.Builder {
        val builder = AppConfig.getOkBuilder(30, false).connectionPool(
            ConnectionPool(
                20,
                30L,
                TimeUnit.SECONDS
            )
        )
            .retryOnConnectionFailure(true)
        return builder
    }

    fun init() {
        if (hasInit) {
            return
        }
        // The flag is set before setup runs, so if initRxHttp throws, later init calls still
        // return early.
        hasInit = true
        initRxHttp()
    }


}
