// Stand-in for RxHttp's rxhttp.wrapper.param.Param (and its NoBody/Json/Form/Body kinds): one request's
// url, headers, query and body parameters, cache settings; builds the OkHttp Request.
package rxhttp.wrapper.param

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.utils.GsonUtil

enum class Method { GET, POST, PUT, DELETE, PATCH, HEAD }

@Suppress("UNCHECKED_CAST")
abstract class Param<P : Param<P>>(var url: String, val method: Method) {
    val headersBuilder: Headers.Builder = Headers.Builder()
    val queryParams: MutableList<Pair<String, Any?>> = ArrayList()
    var cacheMode: CacheMode = RxHttpPlugins.getCacheMode()
    var cacheValidTime: Long = RxHttpPlugins.getCacheValidTime()
    var tag: Any? = null

    val simpleUrl: String get() = url

    val httpUrl: HttpUrl
        get() {
            val b = url.toHttpUrl().newBuilder()
            queryParams.forEach { b.addQueryParameter(it.first, it.second?.toString()) }
            return b.build()
        }

    val headers: Headers get() = headersBuilder.build()

    fun addHeader(key: String, value: String?): P = apply { if (value != null) headersBuilder.add(key, value) } as P
    fun setHeader(key: String, value: String?): P = apply { if (value != null) headersBuilder.set(key, value) } as P
    fun removeAllHeader(key: String): P = apply { headersBuilder.removeAll(key) } as P
    fun addQuery(key: String, value: Any?): P = apply { queryParams.add(key to value) } as P

    abstract fun add(key: String, value: Any?): P
    fun addAll(map: Map<String, *>): P = apply { map.forEach { (k, v) -> add(k, v) } } as P

    abstract fun getRequestBody(): RequestBody?

    /** The cache key: method and url, less the query keys the plugins exclude. */
    fun getCacheKey(): String {
        val b = url.toHttpUrl().newBuilder()
        queryParams.filter { it.first !in RxHttpPlugins.getExcludeCacheKeys() }
            .forEach { b.addQueryParameter(it.first, it.second?.toString()) }
        return method.name + " " + b.build() + " " + (this as? JsonParam)?.bodyMap?.filterKeys { it !in RxHttpPlugins.getExcludeCacheKeys() }
    }

    fun buildRequest(): Request =
        Request.Builder().url(httpUrl).headers(headers).method(method.name, getRequestBody()).tag(tag).build()

    companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}

class NoBodyParam(url: String, method: Method) : Param<NoBodyParam>(url, method) {
    override fun add(key: String, value: Any?) = addQuery(key, value)
    override fun getRequestBody(): RequestBody? = null
}

class JsonParam(url: String, method: Method) : Param<JsonParam>(url, method) {
    val bodyMap: MutableMap<String, Any?> = LinkedHashMap()
    override fun add(key: String, value: Any?) = apply { bodyMap[key] = value }
    override fun getRequestBody(): RequestBody = GsonUtil.toJson(bodyMap).toRequestBody(JSON)
}

class FormParam(url: String, method: Method) : Param<FormParam>(url, method) {
    val bodyMap: MutableMap<String, Any?> = LinkedHashMap()
    override fun add(key: String, value: Any?) = apply { bodyMap[key] = value }
    override fun getRequestBody(): RequestBody =
        FormBody.Builder().apply { bodyMap.forEach { (k, v) -> add(k, v?.toString() ?: "") } }.build()
}

class BodyParam(url: String, method: Method) : Param<BodyParam>(url, method) {
    var body: Any? = null
    override fun add(key: String, value: Any?) = addQuery(key, value)
    fun setBody(any: Any?): BodyParam = apply { body = any }
    override fun getRequestBody(): RequestBody = when (val b = body) {
        is RequestBody -> b
        is String -> b.toRequestBody(JSON)
        else -> GsonUtil.toJson(b).toRequestBody(JSON)
    }
}
