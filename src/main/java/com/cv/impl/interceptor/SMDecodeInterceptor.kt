/*
 * Decrypts response bodies after the request has run. intercept checks the header, content type
 * and body shape, then picks SM4 or SM2 by path suffix and swaps in a new body that holds the
 * decrypted text. For the app's own host, the decrypted JSON is also checked for login or
 * authorization failures, which go to dealNoLogin or dealNoAuth. Both share mLast401Time, so
 * together they fire at most once per mDistanceTime window and post LiveData updates on the UI
 * thread. Any failure returns the original response unchanged.
 */
package com.cv.impl.interceptor

import android.annotation.SuppressLint
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.StartIntentLiveData
import com.cv.impl.ext.isParsable
import com.cv.impl.ext.readBodyMyString2
import com.cv.impl.utils.AppUrlUtils
import com.cv.impl.utils.SMUtils
import obfuse.NPStringFog
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

/**
 * 将okhttp的ResponseBody对象的内容，进行解密
 */
class SMDecodeInterceptor : Interceptor {

    /**
     * Time in milliseconds of the last login or auth handling. It is shared by dealNoAuth and
     * dealNoLogin, so when one of them fires, the other is also silenced for the window.
     */
    private var mLast401Time = 0L
    private var mLast403Time = 0L
    /**
     * Throttle window in milliseconds. With one call at 10000 and the next at 12000, the gap of
     * 2000 is not above 3000, so the second call is dropped; a call at 13500 would run.
     */
    private var mDistanceTime = 3000L

    private fun dealNoAuth(url: String) {
        if (System.currentTimeMillis() - mLast401Time > mDistanceTime) {
            // The time is stored before the top activity is checked, so a call made with no
            // activity still starts a new window.
            mLast401Time = System.currentTimeMillis()
            val resumedActivity = ActivityUtils.getTopActivity()
            if (resumedActivity != null) {
                // LiveData.value may only be set on the main thread, while intercept may run on a
                // background thread.
                resumedActivity.runOnUiThread {
                    val message = NPStringFog.decode("") + url
                    if (message.isNotBlank()) {
                        AppConfig.logE(message)
                    }
                    StartIntentLiveData.refreshTravelerToken.value = true
                }
            }
        }
    }

    private fun dealNoLogin(url: String, authorization: String) {
        if (System.currentTimeMillis() - mLast401Time > mDistanceTime) {
            mLast401Time = System.currentTimeMillis()
            val resumedActivity = ActivityUtils.getTopActivity()
            if (resumedActivity != null) {
                resumedActivity.runOnUiThread {
                    val message = NPStringFog.decode("") + url
                    if (message.isNotBlank()) {
                        AppConfig.logE(message)
                    }
                    StartIntentLiveData.refreshTravelerToken.value = true
                    // Observers receive the message chosen in intercept, which may be empty.
                    StartIntentLiveData.loginExpired.value = authorization
                }
            }
        }
    }

    @SuppressLint("LogNotTimber")
    override fun intercept(chain: Interceptor.Chain): Response {
        val mHeaderKey = NPStringFog.decode("")
        val multipartHeader = NPStringFog.decode("")
        val keyUserId = NPStringFog.decode("")

        val request = chain.request()
        // The request is sent first; everything below only rewrites the response.
        val response = chain.proceed(request)
        val httpUrl = request.url
        val url = httpUrl.toString()
        // Holds the scheme, host, port and encoded path but no query, so sm4ApiList suffixes match
        // whatever parameters were sent.
        val pathUrl = (httpUrl.scheme + NPStringFog.decode("") + httpUrl.host + "" + httpUrl.port
                + httpUrl.encodedPath).trim()

        val urlHeader = response.header(NPStringFog.decode(""), "")
        val responseBody = response.body
        if (urlHeader != NPStringFog.decode("")) {
            return response
        }
        if (responseBody == null) {
            return response
        }
        val contentType = response.body?.contentType()
        if (contentType == null || !contentType.isParsable()) { // 内容不适合，直接返回
            return response
        }

        try {
            // A null body string leaves nothing to decrypt, so the response goes back as it was.
            val responseValue = response.readBodyMyString2() ?: return response

            if (responseValue.isBlank()) {
                return response
            }
            if (responseValue.startsWith(multipartHeader)) {
                return response
            }
            if (responseValue.endsWith("")) {
                return response
            }

            // Example: with an entry "/user/info" in sm4ApiList, a request to .../user/info?id=1
            // is decrypted with SM4. Paths that match no entry use SM2.
            val dstValue = if (AppConfig.sm4ApiList.any { pathUrl.endsWith(it) }) { // 走 sm4 响应
                SMUtils.deCodeSM4(responseValue, response, url)
            } else {
                SMUtils.deCodeSM2(responseValue, response, url)
            }
            if (dstValue.isBlank()) {
                return response
            }

            if (dstValue.startsWith(multipartHeader) && dstValue.endsWith("")) {
                // The login and auth checks run only for the app's own host; other hosts just get
                // the decrypted body.
                if (AppUrlUtils.isMyAppHost(url)) {
                    try {
                        val jsonObj = JSONObject(dstValue)
                        val userId = jsonObj.optString(NPStringFog.decode(""), "")
                        val detail = jsonObj.optString(NPStringFog.decode(""), "")
                        val error = jsonObj.optString(NPStringFog.decode(""), "")
                        val msg = jsonObj.optString(NPStringFog.decode(""), "")
                        // The login case is tested first, so a body that meets both sets of
                        // conditions is treated as an expired login, not as missing auth.
                        if (userId == mHeaderKey || userId == NPStringFog.decode("") || detail.contains(keyUserId)
                            || error.contains(keyUserId) || msg.contains(keyUserId)) {
                            val message = NPStringFog.decode("") + url
                            if (message.isNotBlank()) {
                                AppConfig.logE(message)
                            }
                            // The message passed on is the first non-blank of detail, error and
                            // msg, and only when userId equals mHeaderKey; otherwise it is empty.
                            dealNoLogin(url, if (userId == mHeaderKey) detail.ifBlank { error.ifBlank { msg.ifBlank { "" } } } else "")
                        } else if (userId == NPStringFog.decode("") || detail.contains("")
                            || error.contains("") || msg.contains("")) {
                            val message = NPStringFog.decode("") + url
                            if (message.isNotBlank()) {
                                AppConfig.logE(message)
                            }
                            dealNoAuth(url)
                        }
                    } catch (e: Exception) {
                        // A body that is not valid JSON only skips these checks; the decrypted
                        // body is still returned below.
                        e.printStackTrace()
                    }
                }
            }

            try {
                // The new body keeps the original content type, and the text is trimmed first.
                val newBody = dstValue.trim().toResponseBody(contentType)
                return response.newBuilder().body(newBody).build()
            } catch (e: Exception) {
                e.printStackTrace()
                AppConfig.logE(NPStringFog.decode(""), NPStringFog.decode("") + url + NPStringFog.decode("")
                        + (e.message ?: NPStringFog.decode("")) + "}")
            }
        } catch (e: Exception) {
            // Any failure while reading or decrypting falls through to returning the original
            // response.
            e.printStackTrace()
            AppConfig.logE(NPStringFog.decode(""), NPStringFog.decode("") + url + NPStringFog.decode("")
                    + (e.message ?: NPStringFog.decode("")) + "}")
        }

        return response
    }

}
