package com.cv.impl.interceptor

import com.cv.impl.utils.MyGzipUtils
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A backend answer that comes gzipped and Base64-encoded reaches the app's parsers as the JSON it holds. */
@RunWith(RobolectricTestRunner::class)
class ContentDecodeInterceptorTest {

    private fun answer(body: String) = Interceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    private fun call(body: String): String = OkHttpClient.Builder()
        .addInterceptor(ContentDecodeInterceptor())
        .addInterceptor(answer(body))
        .build()
        .newCall(Request.Builder().url("http://127.0.0.1/comm/baseConfig").build())
        .execute().body!!.string()

    @Test
    fun compressedAnswerIsDecodedAndJsonPassesThrough() {
        val json = "{\"code\":\"0\",\"data\":{\"systemTime\":1700000000000}}"
        assertEquals(json, call(MyGzipUtils.gzip(json)))
        assertEquals(json, call(json))
    }
}
