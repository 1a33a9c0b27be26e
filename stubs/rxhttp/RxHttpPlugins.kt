// Stand-in for RxHttp's rxhttp.RxHttpPlugins: the shared OkHttpClient, debug flag, cache settings and the
// hook that edits every request's Param before it is sent; calls made with a tag can be cancelled by it.
// The cache keeps answered bodies in files, read back when the network fails (CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) or instead of it (ONLY_CACHE).
package rxhttp

import java.io.File
import java.io.IOException
import java.security.MessageDigest
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.param.Param

object RxHttpPlugins {
    private var okClient: OkHttpClient? = null
    private var debug = false
    private var cacheDir: File? = null
    private var cacheMode = CacheMode.ONLY_NETWORK
    private var cacheValidTime = Long.MAX_VALUE
    private var excludeCacheKeys: Set<String> = emptySet()
    private var onParamAssembly: ((Param<*>) -> Unit)? = null

    @JvmStatic
    fun init(client: OkHttpClient): RxHttpPlugins = apply { okClient = client }

    fun setDebug(debug: Boolean): RxHttpPlugins = apply { this.debug = debug }

    fun setCache(dir: File, maxSize: Long, mode: CacheMode, validTime: Long): RxHttpPlugins = apply {
        cacheDir = dir; cacheMode = mode; cacheValidTime = validTime
    }

    fun setExcludeCacheKeys(vararg keys: String): RxHttpPlugins = apply { excludeCacheKeys = keys.toSet() }

    fun setOnParamAssembly(block: (Param<*>) -> Unit): RxHttpPlugins = apply { onParamAssembly = block }

    @JvmStatic
    fun isDebug() = debug

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = okClient ?: OkHttpClient().also { okClient = it }

    @JvmStatic
    fun getCacheMode() = cacheMode

    @JvmStatic
    fun getCacheValidTime() = cacheValidTime

    @JvmStatic
    fun getExcludeCacheKeys() = excludeCacheKeys

    /** Runs the param hook, then makes the call with the param's cache mode applied. */
    private val calls = mutableListOf<Pair<Any?, Call>>()

    /** Cancels the calls made with [tag] that are still running. */
    @JvmStatic
    fun cancelAll(tag: Any?) = synchronized(calls) {
        calls.filter { it.first == tag }.forEach { it.second.cancel() }
        calls.removeAll { it.first == tag }
    }

    /** Cancels every call still running. */
    @JvmStatic
    fun cancelAll() = synchronized(calls) {
        calls.forEach { it.second.cancel() }
        calls.clear()
    }

    @JvmStatic
    fun newCall(client: OkHttpClient?, param: Param<*>): Call {
        val call = makeCall(client, param)
        if (param.tag != null) synchronized(calls) { calls.add(param.tag to call) }
        return call
    }

    private fun makeCall(client: OkHttpClient?, param: Param<*>): Call {
        onParamAssembly?.invoke(param)
        val mode = param.cacheMode
        val dir = cacheDir
        val base = client ?: getOkHttpClient()
        if (mode == CacheMode.ONLY_NETWORK || dir == null) return base.newCall(param.buildRequest())
        val file = File(dir, md5(param.getCacheKey()))
        val validTime = param.cacheValidTime
        return base.newBuilder().addInterceptor { chain ->
            val fresh = file.exists() && System.currentTimeMillis() - file.lastModified() <= validTime
            fun cached(): Response = Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(file.readBytes().toResponseBody()).build()
            if (fresh && (mode == CacheMode.ONLY_CACHE || mode == CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)) {
                return@addInterceptor cached()
            }
            if (mode == CacheMode.ONLY_CACHE) throw IOException("no cache for " + chain.request().url)
            try {
                val response = chain.proceed(chain.request())
                if (!response.isSuccessful) return@addInterceptor response
                val bytes = response.body?.bytes() ?: ByteArray(0)
                dir.mkdirs()
                file.writeBytes(bytes)
                response.newBuilder().body(bytes.toResponseBody(response.body?.contentType())).build()
            } catch (e: IOException) {
                if (fresh && mode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) cached() else throw e
            }
        }.build().newCall(param.buildRequest())
    }

    private fun md5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
