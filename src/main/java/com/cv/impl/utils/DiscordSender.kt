package com.cv.impl.utils

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 把异常信息发到消息频道 (Discord webhook)。
 * webhook 地址来自设置 (系统属性 app.report.webhook); 没设置时只写日志。
 * 同一个网址 1 分钟内只发一次, force 为 true 时不限。
 */
object DiscordSender {

    private const val TAG = "DiscordSender"
    private const val MAX_LENGTH = 1900
    private const val INTERVAL = 60 * 1000L

    private val mLastSend = ConcurrentHashMap<String, Long>()

    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
    }

    @JvmStatic
    @JvmOverloads
    fun sendMessage(message: String, url: String, force: Boolean = false) {
        val now = System.currentTimeMillis()
        if (!force) {
            val last = mLastSend[url] ?: 0L
            if (now - last < INTERVAL) return
        }
        mLastSend[url] = now
        val content = message.take(MAX_LENGTH)
        val webhook = System.getProperty("app.report.webhook", "")
        if (webhook.isNullOrBlank()) {
            Log.w(TAG, content)
            return
        }
        val body = JSONObject().put("content", content).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        client.newCall(Request.Builder().url(webhook).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "send failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
