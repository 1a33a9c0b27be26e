package com.cv.impl.interceptor

import com.cv.impl.ext.readBodyMyString2
import com.cv.impl.utils.AppUrlUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 后台对 400 也回带 code / msg 的 JSON: 把它当成正常响应交给解析器, 页面才能显示后台给的提示;
 * 原来的状态码放在响应头 [HEADER_HTTP_CODE] 里。
 */
class Http400Interceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code != 400 || !AppUrlUtils.isMyAppHost(request.url.toString())) return response
        val text = response.readBodyMyString2()?.trim() ?: return response
        if (!text.startsWith("{")) return response
        return response.newBuilder().code(200).header(HEADER_HTTP_CODE, "400").build()
    }

    companion object {
        const val HEADER_HTTP_CODE = "X-Http-Code"
    }
}
