/*
 * Measures request latency to a URL with OkHttp through RxHttp, running the call on an IO thread
 * and reporting on the Android main thread. The app check normalizes the URL, appends a decoded
 * path and adds the logging, encryption and last interceptors. It counts a call as timed only when
 * the JSON body holds a code of 200. The third-party check accepts any successful HTTP response.
 * Both pass the elapsed time divided by mulTookMs to the optional callback, or -1 on bad input,
 * failure or error, and then log the outcome.
 */
package com.alnonia.module_member.ping

import android.annotation.SuppressLint
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.isParsable
import com.cv.impl.ext.readBodyMyString2
import java.net.Proxy
import obfuse.NPStringFog
import org.json.JSONObject
import rxhttp.live.RxHttp
import rxhttp.wrapper.cache.CacheMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnonia.module_member.rxhttp.config.setHeaderNamed

object PingMsKtUtils {
    /**
     * Divisor for the sent-to-received milliseconds before they reach the callback; for example,
     * 250 ms becomes 50. The logs show the undivided value.
     */
    private val mulTookMs = 5L

    @SuppressLint("CheckResult")
    fun testAppSpeedByOk(url1: String?, call: ((url: String, result: Long) -> Unit)? = null) {
        // Bad input returns at once with -1, and a null url is replaced by a decoded string in the
        // callback.
        if (null == url1 || url1.isBlank() || !url1.startsWith(NPStringFog.decode(""))) {
            return call?.invoke(url1 ?: NPStringFog.decode(""), -1) ?: Unit
        }
        // Drops one trailing character when the url ends with the decoded suffix, so the appended
        // path does not double it.
        val url = if (url1.endsWith(NPStringFog.decode(""))) {
            url1.substring(0, url1.lastIndex)
        } else {
            url1
        }
        // Each call builds a new client, and Proxy.NO_PROXY sends the request directly so that a
        // proxy does not affect the timing.
        val bldr = AppConfig.getOkBuilder(30, false).proxy(Proxy.NO_PROXY)
        AppConfig.addLogInInterceptor(bldr)
        AppConfig.addEncDecInInterceptor(bldr)
        AppConfig.addLastInterceptor(bldr)
        RxHttp.get(url + NPStringFog.decode(""))
            .setOkClient(bldr.build())
            .setHeaderNamed(NPStringFog.decode(""), "")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toObservable { resp ->
                val code = NPStringFog.decode("")
                val prefix = NPStringFog.decode("")
                var tag = false
                // The body is read only for a successful response whose content type passes
                // isParsable. Otherwise tag stays false and the time is -1.
                val rsps = if (resp.isSuccessful && resp.body?.contentType()?.isParsable() == true) {
                    try {
                        val bdyStr = resp.readBodyMyString2() ?: NPStringFog.decode("")
                        val json = JSONObject(bdyStr)
                        tag = json.has(code) && json.optInt(code) == 200
                        // On success the raw body is kept. Otherwise the result is the prefix plus
                        // the code, or -999 when the key is missing.
                        bdyStr.takeIf { tag } ?: "$prefix${json.optInt(code, -999)}"
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                        // A read or JSON parse error happens before tag is set, so the result
                        // stays untimed and carries the exception message.
                        exc.message ?: NPStringFog.decode("")
                    }
                } else {
                    "$prefix${resp.code}"
                }
                //响应, 测速时长(仅当返回的code为200时), 响应内容或错误信息
                Triple(resp, if (tag) (resp.receivedResponseAtMillis - resp.sentRequestAtMillis) / mulTookMs else -1L, rsps)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The callback receives the divided time (or -1) before anything is logged.
                call?.invoke(url, it.second)
                val prefix = NPStringFog.decode("")
                if (it.second > 0) {
                    val cnnTk = it.first.receivedResponseAtMillis - it.first.sentRequestAtMillis
                    AppConfig.logE("$prefix$url${NPStringFog.decode("")}$cnnTk".takeIf { str -> str.isNotBlank() } ?: return@subscribe)
                } else {
                    AppConfig.logE("$prefix$url${NPStringFog.decode("")}${it.third}".takeIf { str -> str.isNotBlank() } ?: return@subscribe)
                }
            }, {
                // Any error in the stream reports -1 to the callback.
                call?.invoke(url, -1)
                AppConfig.logE("${NPStringFog.decode("")}$url${NPStringFog.decode("")}${it.message ?: NPStringFog.decode("")}".takeIf { str -> str.isNotBlank() } ?: return@subscribe)
            })
    }

    //测试第三方域名
    @SuppressLint("CheckResult")
    fun testOtherSpeedByOk(url1: String?, call: ((url: String, result: Long) -> Unit)? = null) {
        if (null == url1 || url1.isBlank() || !url1.startsWith(NPStringFog.decode(""))) {
            return call?.invoke(url1 ?: NPStringFog.decode(""), -1) ?: Unit
        }
        val url = if (url1.endsWith(NPStringFog.decode(""))) url1.substring(0, url1.lastIndex) else url1
        val bldr = AppConfig.getOkBuilder(30, false).proxy(Proxy.NO_PROXY)
        AppConfig.addLastInterceptor(bldr)
        RxHttp.get(url)
            .setOkClient(bldr.build())
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toObservable { resp -> resp }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any 2xx status counts here, and the body is never inspected.
                call?.invoke(url, if (it.isSuccessful) (it.receivedResponseAtMillis - it.sentRequestAtMillis) / mulTookMs else -1)
                val sep = NPStringFog.decode("")
                if (it.isSuccessful) {
                    val tmk = it.receivedResponseAtMillis - it.sentRequestAtMillis
                    AppConfig.logE("其他域名测试：$url$sep${it.code}${NPStringFog.decode("")}$tmk".takeIf { str -> str.isNotBlank() } ?: return@subscribe)
                } else {
                    // The failure log shows the HTTP status code and its reason message instead of
                    // a time.
                    AppConfig.logE("其他域名测试：$url$sep${it.code}${NPStringFog.decode("")}${it.message}".takeIf { str -> str.isNotBlank() } ?: return@subscribe)
                }
            }, {
                call?.invoke(url, -1)
                AppConfig.logE("${NPStringFog.decode("")}$url${NPStringFog.decode("")}${it.message ?: NPStringFog.decode("")}".takeIf { str -> str.isNotBlank() } ?: return@subscribe)
            })
    }
}
