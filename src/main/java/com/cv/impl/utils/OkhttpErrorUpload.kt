package com.cv.impl.utils

import okhttp3.Call
import java.io.IOException
import java.util.Collections
import java.util.WeakHashMap

/**
 * 上报后台接口的网络错误 (连接失败, 超时...): 记下每个请求的开始时间, 失败时把耗时和原因发出去。
 */
object OkhttpErrorUpload {

    private val mStartTimes: MutableMap<Call, Long> = Collections.synchronizedMap(WeakHashMap<Call, Long>())

    fun callStart(call: Call) {
        mStartTimes[call] = System.currentTimeMillis()
    }

    fun uploadError(call: Call, ioe: IOException) {
        val start = mStartTimes.remove(call)
        if (call.isCanceled()) return
        val url = call.request().url.toString()
        if (!AppUrlUtils.isMyAppHost(url)) return
        val cost = if (start == null) "" else "${System.currentTimeMillis() - start}ms"
        DiscordSender.sendMessage(
            "${call.request().method} $url\n$cost ${ioe.javaClass.simpleName}: ${ioe.message}",
            url
        )
    }
}
