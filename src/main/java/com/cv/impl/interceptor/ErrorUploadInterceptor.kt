/*
 * Inspects each completed HTTP exchange and, when it counts as failed, builds a diagnostic report
 * that is passed to DiscordSender.sendMessage. intercept first proceeds the chain and checks a
 * start-time header on the app's own hosts. It then reads the request and response bodies and
 * decides success per host from a code in the JSON body, keeping the HTTP status when no code is
 * parsed. Finally, if the call is still unsuccessful and no suppression list matches, it
 * serializes a TgUploadBean and sends it. The same Response object is returned whenever nothing
 * throws.
 */
package com.cv.impl.interceptor

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.EncodeUtils
import com.cv.impl.bean.FbLogBean
import com.cv.impl.bean.ObLogBean
import com.cv.impl.bean.TgUploadBean
import com.cv.impl.bean.TravelerTokenBan
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.findBySymbols
import com.cv.impl.ext.isParsable
import com.cv.impl.ext.readBodyUploadString
import com.cv.impl.ext.toLongMy
import com.cv.impl.utils.AppUrlUtils
import com.cv.impl.utils.DiscordSender
import com.cv.impl.utils.UserManager
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import obfuse.NPStringFog
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Locale
import java.util.zip.GZIPInputStream

/**
 * Holds no per-request state; the lists and type tokens below are shared by every call to
 * intercept.
 */
class ErrorUploadInterceptor : Interceptor {

    /**
     * Type tokens are built once per instance and reused for the Gson parses in the OB and FB
     * branches and for turning JSON objects into maps.
     */
    private val obBeanType = object : TypeToken<ObLogBean>() {}.type
    private val fbBeanType = object : TypeToken<FbLogBean>() {}.type
    /**
     * Map<String?, Any?> lets a JSON object body be embedded in the report as a structure rather
     * than as an escaped string.
     */
    private val mTypeMap = object : TypeToken<Map<String?, Any?>?>() {}.type

    /**
     * Markers checked against the reported response body with case-sensitive contains; if any
     * marker matches, the report is suppressed.
     */
    private val 不上报的提示信息 = listOf(
        NPStringFog.decode(""), "", NPStringFog.decode(""), "", NPStringFog.decode(""), "",
        NPStringFog.decode(""), "", NPStringFog.decode(""), "", NPStringFog.decode(""), "",
        NPStringFog.decode(""), "", NPStringFog.decode(""), "", NPStringFog.decode(""), "",
        NPStringFog.decode(""), "", NPStringFog.decode("")
    )//含有以下任意提示不上报
    /**
     * Matched against the request URL after lowercasing with Locale.ROOT, so entries only match if
     * written in lowercase; a match suppresses the report.
     */
    private var 不上报的域名信息 = listOf(
        NPStringFog.decode(""),
        "",
        NPStringFog.decode(""),
        NPStringFog.decode(""),
        ""
    )//含有以下任意域名信息，不上报tg
    /**
     * URL substrings, also matched against the lowercased URL, that keep the request body out of
     * the report while still sending the rest.
     */
    private var 不上报请求体的域名 = listOf(
        NPStringFog.decode(""), "",
        NPStringFog.decode(""), "", NPStringFog.decode(""),
        "", NPStringFog.decode("")
    )//含有以下任意域名信息，不上报请求体
    /**
     * Response-body markers that, like the URL list above, replace the request parameters in the
     * report with a fixed placeholder.
     */
    private var 不上报请求体的提示 = listOf(
        NPStringFog.decode(""),
        "",
        NPStringFog.decode(""),
        NPStringFog.decode(""),
        ""
    )//含有以下任意提示，不上报请求体

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Used both as one of the markers in the token check near the end and as the suffix
        // appended to the replaced body there.
        val 标记符 = NPStringFog.decode("")
        //请求开始时间
        var 开始时间 = ""
        // These locals are filled in only inside the reporting block, after the success decision
        // is made.
        var 请求头Token = ""
        var 请求头KeyToken: String? = null
        var 接接头KeyToken: String? = null

        val request = chain.request()
        // The chain is proceeded before any check, so every decision below works on the finished
        // response and the request is never blocked or retried here.
        val response = chain.proceed(request)
        val 请求地址 = request.url.toString()
        val 开始时间头 = NPStringFog.decode("")
        val 默认值 = NPStringFog.decode("")
        // The header is read from response.request, the request that actually produced this
        // response, which can differ from chain.request() after redirects or later interceptors.
        开始时间 = response.request.header(开始时间头) ?: 默认值
        val 请求头Token前2小时 = 开始时间
        // An app-host request that arrives without the start-time header is reported at once with
        // its URL, independently of whether the call succeeded.
        if (请求头Token前2小时.isBlank() && AppUrlUtils.isMyAppHost(请求地址)) {
            DiscordSender.sendMessage(NPStringFog.decode("") + 请求地址, 请求地址)
        } else if (!请求头Token前2小时.isBlank() && AppUrlUtils.isMyAppHost(请求地址)) {
            // The header is parsed as epoch milliseconds; a non-numeric value throws
            // NumberFormatException here, outside any try, and it leaves intercept.
            val oldTime = (开始时间.toLong())
            val nextTime = System.currentTimeMillis()
            val object1 = nextTime - oldTime
            // 20 minutes is 1,200,000 ms; a header of T and a current time of T + 1,500,000 gives
            // 25 minutes, so the start and current times are formatted and sent.
            if (object1 > 20 * 60 * 1000) {//间隔大于20分钟，提示
                val 分隔Tip = NPStringFog.decode("")
                val 标题Tip = NPStringFog.decode("")
                val 开始时间Tip = NPStringFog.decode("")
                val 开始时间Str = TimeUtils.millis2String(oldTime)
                val 下次时间Tip = NPStringFog.decode("")
                val 下次时间Str = TimeUtils.millis2String(nextTime)
                val 拼接网址Tip = NPStringFog.decode("")
                DiscordSender.sendMessage(
                    (分隔Tip + 标题Tip +
                            分隔Tip + 开始时间Tip + 开始时间Str +
                            分隔Tip + 下次时间Tip + 下次时间Str +
                            分隔Tip + 拼接网址Tip + 请求地址).trim(),
                    请求地址
                )
            }
            //上报tg内容的拼接，完毕
        }
        // Seeded from the HTTP status (isSuccessful means 200–299); the host branches below may
        // override it from the body's code.
        var success = response.isSuccessful
        //请求参数信息
        val requestBody = request.body
        var requestBodyStr = 默认值
        // The request body is only read when isParsable accepts its content type; otherwise
        // requestBodyStr keeps 默认值.
        if (requestBody != null) {
            val contentType = requestBody.contentType()
            if (contentType != null && contentType.isParsable()) {
                requestBodyStr = request.readBodyUploadString() ?: 默认值
            }
        }

        //响应body
        var 响应body1 = 默认值
        // 响应body2 keeps the raw text, while 响应body1 is what gets reported and may be rewritten in
        // the OB branch; every other path copies 响应body2 back into it.
        var 响应body2 = 默认值
        val responseBody = response.body
        if (responseBody != null) {
            val contentType = responseBody.contentType()
            if (contentType != null && contentType.isParsable()) {
                响应body1 = response.readBodyUploadString() ?: 默认值
                响应body2 = 响应body1
            }
        }
        // These keys and code values are shared by all the host branches below.
        val 需校验Token的code = NPStringFog.decode("")
        val 第三code键 = NPStringFog.decode("")
        val 第二code键 = NPStringFog.decode("")
        val token头 = NPStringFog.decode("")
        val body后缀 = NPStringFog.decode("")
        val code键 = NPStringFog.decode("")
        val body前缀 = NPStringFog.decode("")
        val 共用code = NPStringFog.decode("")
        // The branches are tried in order (own app host, the path or chat2023Api match, OB base
        // URL, FB base URL), and only the first that matches sets success.
        if (AppUrlUtils.isMyAppHost(请求地址)) {//主app的后台接口
            // Only bodies framed by body前缀 and body后缀 are parsed; anything else keeps the
            // HTTP-status result.
            if (响应body1.startsWith(body前缀) && 响应body1.endsWith(body后缀)) {
                try {
                    val jsonObject = JSONObject(响应body1)
                    // The code comes from code键; 第二code键 and then 第三code键 are tried only while the
                    // value found so far is blank.
                    var code = jsonObject.optString(
                        code键,
                        默认值
                    )
                    if (code.isBlank()) {
                        code = jsonObject.optString(第二code键, 默认值)
                    }
                    if (code.isBlank()) {
                        code = jsonObject.optString(第三code键, 默认值)
                    }
                    // If JSONObject throws above, this assignment is never reached and success
                    // keeps the HTTP status result.
                    success = when (code) {
                        "" -> true
                        NPStringFog.decode("") -> true
                        //此code仅在请求头没有token时视为成功
                        需校验Token的code -> response.request.header(token头).isNullOrBlank()
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        else -> false
                    }
                    响应body1 = 响应body2
                } catch (e: Exception) {
                    e.printStackTrace()
                    响应body1 = 响应body2
                }
            } else {
                响应body1 = 响应body2
            }
        } else if (request.url.encodedPath == NPStringFog.decode("") ||
            请求地址.startsWith(AppConfig.chat2023Api())
        ) {
            if (响应body1.startsWith(body前缀) && 响应body1.endsWith(body后缀)) {
                try {
                    val jsonObject = JSONObject(响应body1)
                    var code = jsonObject.optString(
                        code键,
                        默认值
                    )
                    if (code.isBlank()) {
                        code = jsonObject.optString(第二code键, 默认值)
                    }
                    if (code.isBlank()) {
                        code = jsonObject.optString(第三code键, 默认值)
                    }
                    // Same lookup as the app-host branch, but with a different set of codes
                    // accepted, including 共用code.
                    success = when (code) {
                        共用code -> true
                        "" -> true
                        需校验Token的code -> response.request.header(token头).isNullOrBlank()
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        else -> false
                    }
                    响应body1 = 响应body2
                } catch (e: Exception) {
                    e.printStackTrace()
                    响应body1 = 响应body2
                }
            } else {
                响应body1 = 响应body2
            }
        } else if (!AppConfig.BASE_URL_OB_URL.isNullOrBlank() && 请求地址.startsWith(AppConfig.BASE_URL_OB_URL)) {
            if (响应body1.startsWith(body前缀) && 响应body1.endsWith(body后缀)) {
                try {
                    // Parsed into ObLogBean; a null code falls back to 默认值, which then goes
                    // through the when below.
                    val logBean = GsonUtils.fromJson<ObLogBean>(响应body1, obBeanType)
                    val code = logBean.code ?: 默认值
                    success = when (code) {
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        else -> false
                    }
                    val anyData = logBean.data?.toString() ?: 默认值
                    // For a failed OB response whose data starts with the given prefix, data is
                    // Base64-decoded, gunzipped and read as UTF-8 text.
                    if (!success && anyData.startsWith(NPStringFog.decode(""))) {
                        //解压data后替换到上报内容中
                        val into = EncodeUtils.base64Decode(anyData)
                        val byteArrayInputStream = ByteArrayInputStream(into)
                        val gZIPInputStream = GZIPInputStream(byteArrayInputStream)
                        val 数据 = String(gZIPInputStream.use {
                            it.readBytes()
                        }, Charsets.UTF_8)
                        // If the inflated text has either accepted framing, it is parsed and the
                        // bean is re-serialized, so the report shows the expanded data instead of
                        // the compressed string.
                        if (数据.startsWith(body前缀) && 数据.endsWith(body后缀)) {
                            val obLogBean = logBean.copy(
                                data = JsonParser.parseString(数据)
                            )
                            响应body1 = GsonUtils.toJson(obLogBean)
                        } else if (数据.startsWith(NPStringFog.decode("")) && 数据.endsWith(NPStringFog.decode(""))) {
                            响应body1 = GsonUtils.toJson(
                                logBean.copy(
                                    data = JsonParser.parseString(数据)
                                )
                            )
                        } else {
                            响应body1 = 响应body2
                        }
                    } else {
                        响应body1 = 响应body2
                    }
                } catch (e: Exception) {
                    // A Base64, gzip or JSON failure lands here and reverts to the raw body;
                    // success keeps whatever the when assigned, or the HTTP status if parsing
                    // failed first.
                    e.printStackTrace()
                    响应body1 = 响应body2
                }
            } else {
                响应body1 = 响应body2
            }
        } else if (!AppConfig.BASE_URL_FB_URL.isNullOrBlank() && 请求地址.startsWith(AppConfig.BASE_URL_FB_URL)) {
            if (响应body1.startsWith(body前缀) && 响应body1.endsWith(body后缀)) {
                try {
                    // FB responses are parsed into FbLogBean and their code is matched against
                    // their own list.
                    val logBean = GsonUtils.fromJson<FbLogBean>(响应body1, fbBeanType)
                    val code = logBean.code ?: 默认值
                    success = when (code) {
                        共用code -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        NPStringFog.decode("") -> true
                        else -> false
                    }
                    if (!success) {
                        响应body1 = 响应body2
                    } else {
                        响应body1 = 响应body2
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    响应body1 = 响应body2
                }
            } else {
                响应body1 = 响应body2
            }
        } else {
            响应body1 = 响应body2
        }
        //不上报信息的逻辑完毕
        val 无意义提示 = response.message == NPStringFog.decode("")

        // Reporting happens only for unsuccessful calls whose message does not equal the decoded
        // text, and only while NetworkUtils reports a connection.
        if (!success && !无意义提示 && NetworkUtils.isConnected()) {
            val 含有上报不需要提示的域名 = 不上报的域名信息.any { it -> 请求地址.lowercase(Locale.ROOT).contains(it) }
            val 含有上报不需要提示的 =
                含有上报不需要提示的域名 || 不上报的提示信息.any { it -> 响应body1.contains(it) }
            val 不上报请求体的url =
                不上报请求体的域名.any { it -> 请求地址.lowercase(Locale.ROOT).contains(it) }
            val 不上报请求体的提示信息 =
                不上报请求体的url || 不上报请求体的提示.any { it -> 响应body1.contains(it) }
            val 校验头 = NPStringFog.decode("")
            // A 302 is skipped only when the URL ends with the given suffix and the 校验头 header
            // equals the given value.
            val code302的网址 = response.code == 302 && 请求地址.endsWith(NPStringFog.decode("")) &&
                    response.request.header(校验头) == NPStringFog.decode("")
            if (!含有上报不需要提示的 && !code302的网址) {
                try {
                    //上报tg内容的拼接
                    var 上报响应body: Any? = 响应body1
                    // A JSON-object body is round-tripped through JsonParser and Gson into a map;
                    // if that parse throws, the catch below drops the whole report.
                    if (响应body1.startsWith(body前缀)) {
                        val read = GsonUtils.fromJson<Any>(
                            GsonUtils.toJson(JsonParser.parseString(响应body1)),
                            mTypeMap
                        )
                        上报响应body = read
                    } else if (响应body1.isBlank()) {
                        上报响应body = null
                    }
                    val logBody = 上报响应body?.toString()
                    // The length is measured on the map's toString; a 9,500-character value
                    // becomes a String holding its first 8,000 characters.
                    if ((logBody?.length ?: 0) > 8000) {
                        上报响应body = 上报响应body?.toString()?.take(8000)
                    }
                    //拼接提示信息
                    if (响应body2.contains(NPStringFog.decode("")) && 响应body2.contains(NPStringFog.decode(""))
                        && 响应body2.contains(NPStringFog.decode("")) && 响应body2.contains("")
                    ) {
                        // When all the markers are present in the raw body, the reported body
                        // becomes a fixed prefix plus the result of findBySymbols, so nothing else
                        // from the body is sent.
                        val 找到token = 响应body2.findBySymbols(NPStringFog.decode(""), "")
                        上报响应body = NPStringFog.decode("") + 找到token + ""
                    } else if (响应body2.contains(NPStringFog.decode("")) &&
                        (响应body2.contains(标记符) && 响应body2.contains(NPStringFog.decode("")) &&
                                响应body2.contains(NPStringFog.decode("")))
                    ) {
                        val 找到token = 响应body2.findBySymbols(NPStringFog.decode(""), "")
                        上报响应body = NPStringFog.decode("") + 找到token + 标记符
                    }
                    请求头Token = response.request.header(token头) ?: 默认值
                    var 登录bean: UserLoginBaseBean? = null
                    var travelerBan: TravelerTokenBan? = null
                    // Key tokens are looked up for the request's token only on HTTP 400 or the
                    // given message; the login bean and traveler info are read only when either
                    // key is blank.
                    if (response.code == 400 || response.message == NPStringFog.decode("")) {
                        请求头KeyToken = UserManager.readKeyByToken(请求头Token, true)
                        接接头KeyToken = UserManager.readKeyByToken(请求头Token, false)
                        if (请求头KeyToken.isBlank() || 接接头KeyToken.isBlank()) {
                            登录bean = UserManager.myLoginBean
                            travelerBan = UserManager.getTravelerTokenInfo()
                        }
                    }
                    val 开始时间头值 = response.request.header(开始时间头)
                    开始时间 = 开始时间头值 ?: NPStringFog.decode("")
                    // This stays null when the start-time header is missing or blank; otherwise it
                    // is the formatted time followed by AppConfig.当前时区.
                    val 拼接网址时区 =
                        if (开始时间头值.isNullOrBlank()) {
                            null
                        } else {
                            TimeUtils.millis2String(开始时间头值.toLongMy()) + "" + AppConfig.当前时区 + ""
                        }
                    val body = response.body
                    // Gives the runtime class name of the response body object, or a decoded
                    // fallback when there is no body.
                    val 响应体类型 = body?.javaClass?.simpleName ?: NPStringFog.decode("")
                    var 请求参数: Any? = null
                    // A suppression match replaces the parameters with a placeholder; a
                    // JSON-object body becomes a map, the blank case leaves it null, and any other
                    // text is sent as it is.
                    if (不上报请求体的提示信息) {
                        请求参数 = NPStringFog.decode("")
                    } else if (requestBodyStr.startsWith(body前缀)) {
                        请求参数 = GsonUtils.fromJson<Any>(
                            GsonUtils.toJson(JsonParser.parseString(requestBodyStr)),
                            mTypeMap
                        )
                    } else if ((requestBodyStr == NPStringFog.decode("")) || requestBodyStr.isBlank()) {
                    } else {
                        请求参数 = requestBodyStr
                    }
                    // The TgUploadBean arguments are positional, so their order has to follow that
                    // class's constructor.
                    DiscordSender.sendMessage(
                        GsonUtils.toJson(
                            TgUploadBean(
                                response.request.header(校验头),
                                null,
                                null,
                                null,
                                null,
                                null,
                                开始时间,
                                拼接网址时区,
                                请求地址,
                                response.request.header(NPStringFog.decode("")) ?: NPStringFog.decode(""),
                                response.request.method,
                                响应体类型,
                                请求参数,
                                response.code.toString(),
                                response.message.takeUnless { it.isBlank() },
                                上报响应body
                            )
                        ),
                        请求地址
                    )
                } catch (e: Exception) {
                    // Any failure while building or sending the report is only printed, so it
                    // never fails the request itself.
                    e.printStackTrace()
                }
            }
        }
        // The response from chain.proceed is returned to the caller in every branch that gets this
        // far.
        return response
    }
}
