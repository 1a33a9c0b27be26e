package com.cv.impl.interceptor

import com.cv.impl.ext.isParsable
import com.cv.impl.ext.readBodyMyString2
import com.cv.impl.utils.MyGzipUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 响应内容是压缩后再 Base64 的文本时, 解压成原来的 JSON。
 */
class ContentDecodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        val contentType = body.contentType()
        if (contentType == null || !contentType.isParsable()) return response
        val text = response.readBodyMyString2()?.trim() ?: return response
        if (text.isEmpty() || text.startsWith("{") || text.startsWith("[")) return response
        val decoded = MyGzipUtils.unGzip(text).trim()
        if (decoded == text || !(decoded.startsWith("{") || decoded.startsWith("["))) return response
        return response.newBuilder().body(decoded.toResponseBody(contentType)).build()
    }
}
