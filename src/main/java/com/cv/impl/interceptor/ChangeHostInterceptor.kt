package com.cv.impl.interceptor

import com.cv.impl.config.AppConfig
import com.cv.impl.utils.AppUrlUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 切换线路后, 发往旧线路的后台请求改发到当前线路 (AppConfig.getMyBaseUrl) 上; 原网址放在请求头里。
 */
class ChangeHostInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = AppConfig.getMyBaseUrl()?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url
        if (url.host == base.host && url.port == base.port && url.scheme == base.scheme) return chain.proceed(request)
        if (!AppUrlUtils.isMyAppHost(url.toString())) return chain.proceed(request)
        val newUrl = url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        val builder = request.newBuilder().url(newUrl)
        if (AppConfig.HEADER_OLD_URL_KEY.isNotEmpty()) builder.header(AppConfig.HEADER_OLD_URL_KEY, url.toString())
        return chain.proceed(builder.build())
    }
}
