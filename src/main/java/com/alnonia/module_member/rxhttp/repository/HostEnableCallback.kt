package com.alnonia.module_member.rxhttp.repository

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Reports whether host [url] answered: (answered, time taken in ms, failure). */
class HostEnableCallback(
    private val url: String,
    private val callback: (Triple<Boolean, Long, Throwable?>) -> Unit,
    private val finalUrl: String
) : Callback {
    private val start = System.currentTimeMillis()

    override fun onFailure(call: Call, e: IOException) {
        callback(Triple(false, System.currentTimeMillis() - start, e))
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
        callback(Triple(true, System.currentTimeMillis() - start, null))
    }
}
