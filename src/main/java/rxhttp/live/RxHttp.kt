// What RxHttp's annotation processor generates for the app (checked in): RxHttp and its Param kinds
// (RxHttpNoBodyParam for get, RxHttpJsonParam for postJson, RxHttpFormParam, RxHttpBodyParam), only the
// members the app calls.
package rxhttp.live

import com.cv.impl.config.AppConfig
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.param.BodyParam
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.param.NoBodyParam
import rxhttp.wrapper.param.Param

@Suppress("UNCHECKED_CAST")
open class RxHttp<P : Param<P>, R : RxHttp<P, R>>(val param: P) : BaseRxHttp() {
    private var connectTimeoutMillis = 0L
    private var readTimeoutMillis = 0L
    private var writeTimeoutMillis = 0L
    private var okClient: OkHttpClient? = null

    fun connectTimeout(millis: Long): R = apply { connectTimeoutMillis = millis } as R
    fun readTimeout(millis: Long): R = apply { readTimeoutMillis = millis } as R
    fun writeTimeout(millis: Long): R = apply { writeTimeoutMillis = millis } as R
    fun setOkClient(client: OkHttpClient): R = apply { okClient = client } as R

    fun add(key: String, value: Any?): R = apply { param.add(key, value) } as R
    fun addAll(map: Map<String, *>): R = apply { param.addAll(map) } as R
    fun addQuery(key: String, value: Any?): R = apply { param.addQuery(key, value) } as R
    fun addHeader(key: String, value: String?): R = apply { param.addHeader(key, value) } as R
    fun setHeader(key: String, value: String?): R = apply { param.setHeader(key, value) } as R
    fun addAllHeader(headers: Map<String, String>): R = apply { headers.forEach { (k, v) -> param.addHeader(k, v) } } as R
    fun removeAllHeader(key: String): R = apply { param.removeAllHeader(key) } as R
    fun tag(tag: Any?): R = apply { param.tag = tag } as R
    fun setCacheMode(mode: CacheMode): R = apply { param.cacheMode = mode } as R
    fun setCacheValidTime(millis: Long): R = apply { param.cacheValidTime = millis } as R

    val url: String get() = param.url

    override fun newCall(): Call {
        var client = okClient ?: RxHttpPlugins.getOkHttpClient()
        if (connectTimeoutMillis > 0 || readTimeoutMillis > 0 || writeTimeoutMillis > 0) {
            val b = client.newBuilder()
            if (connectTimeoutMillis > 0) b.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
            if (readTimeoutMillis > 0) b.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
            if (writeTimeoutMillis > 0) b.writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
            client = b.build()
        }
        return RxHttpPlugins.newCall(client, param)
    }

    companion object {
        /** As the processor's addDefaultDomainIfAbsent: a path without a host (ApiUrl's) goes to the app's current line. */
        private fun format(url: String, args: Array<out Any?>): String {
            val u = if (args.isEmpty()) url else String.format(url, *args)
            return if (u.startsWith("http", ignoreCase = true)) u else AppConfig.getMyBaseUrl().trimEnd('/') + u
        }

        @JvmStatic
        fun get(url: String, vararg formatArgs: Any?) = RxHttpNoBodyParam(NoBodyParam(format(url, formatArgs), Method.GET))

        @JvmStatic
        fun postJson(url: String, vararg formatArgs: Any?) = RxHttpJsonParam(JsonParam(format(url, formatArgs), Method.POST))

        @JvmStatic
        fun postForm(url: String, vararg formatArgs: Any?) = RxHttpFormParam(FormParam(format(url, formatArgs), Method.POST))

        @JvmStatic
        fun postBody(url: String, vararg formatArgs: Any?) = RxHttpBodyParam(BodyParam(format(url, formatArgs), Method.POST))
    }
}

class RxHttpNoBodyParam(param: NoBodyParam) : RxHttp<NoBodyParam, RxHttpNoBodyParam>(param)

class RxHttpJsonParam(param: JsonParam) : RxHttp<JsonParam, RxHttpJsonParam>(param)

class RxHttpFormParam(param: FormParam) : RxHttp<FormParam, RxHttpFormParam>(param)

class RxHttpBodyParam(param: BodyParam) : RxHttp<BodyParam, RxHttpBodyParam>(param) {
    fun setBody(body: Any?): RxHttpBodyParam = apply { param.setBody(body) }
}
