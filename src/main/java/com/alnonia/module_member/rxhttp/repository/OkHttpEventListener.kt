package com.alnonia.module_member.rxhttp.repository

import com.blankj.utilcode.util.LogUtils
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

/** Logs the failed calls of the start-up requests. */
class OkHttpEventListener : EventListener() {
    override fun callFailed(call: Call, ioe: IOException) {
        LogUtils.e(call.request().url.toString(), ioe.message)
    }
}
