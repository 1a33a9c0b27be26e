/*
 * Builds a diagnostic report and posts it to a webhook through one shared OkHttp client. The
 * report holds device, app, login, time, region and network values plus a message. sendMessage
 * drops repeated tags by checking a bounded shared list, then works on the IO dispatcher. It picks
 * the URL from the message and from AppConfig, builds the report with dealUploadMsg and sends one
 * POST per 10000-character chunk. A failed request removes its tag so the tag can be sent again,
 * while any response is only logged. The init block sets up the client and device name once, on
 * first access to the object.
 */
package com.cv.impl.utils

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.config.AppConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.io.IOException
import java.net.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

object LarkSender {
    private const val ULR495 = ""
    private const val ULR58 = ""
    private const val ULR9BCS = ""
    private const val ULR9BOTHER = ""
    private const val ULR9BYL = ""
    private const val ULRXPJ = ""
    private const val ULR_TOKEN = ""

    /**
     * Built in init and shared by every request, so connection settings are set once.
     */
    private val client: OkHttpClient
    private val deviceName: String
    /**
     * Tags already queued for sending; the coroutine adds to it and OkHttp callback threads remove
     * from it, so a copy-on-write list is used.
     */
    private var mListTags: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    private val currentVersion: String = AppUtils.getAppVersionName()
    private val deviceId = SystemUtilBase.getDeviceId()
    /**
     * Used only by jsonFormat; HTML escaping is off, so characters such as < and = stay as they
     * are in the report.
     */
    private val myGsonPrint: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()

    /**
     * Returns a fixed value for blank input. Otherwise it trims the text and pretty-prints it as
     * JSON when it starts with either of two prefixes. A parse error prints the stack trace and
     * returns the untrimmed input, because logString is only replaced after success.
     */
    private fun jsonFormat(logString: String): String {
        var logString = logString
        if (logString.isBlank()) {
            return NPStringFog.decode("")
        }
        try {
            var trimmed = logString.trim()
            if (trimmed.startsWith(NPStringFog.decode("")) || trimmed.startsWith(NPStringFog.decode(""))) {
                val je = JsonParser.parseString(trimmed)
                trimmed = myGsonPrint.toJson(je)
            }
            logString = trimmed
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return logString
    }

    /**
     * deviceName, deviceId and currentVersion are cached at object init, while the other values
     * are read from AppConfig, UserManager and NetworkUtils on every call. The message goes last,
     * gzipped by MyGzipUtils when encryptor is true and passed through jsonFormat otherwise.
     */
    fun dealUploadMsg(message: String, encryptor: Boolean = false): String {
        val text1 = deviceName
        val text2 = deviceId
        val text3 = AppConfig.是否是模拟器
        val text8 = AppConfig.isDebug
        val text9 = UserManager.isLogin()
        // Three outcomes: logged out, logged in with travel mode on, or logged in without it.
        val text10 = if (text9) {
            if (UserManager.isTravelMode()) NPStringFog.decode("") else NPStringFog.decode("")
        } else {
            NPStringFog.decode("")
        }
        val text11 = AppConfig.BUILD_TIME
        // The formatted current time, followed by the time zone from AppConfig.
        val text15 = TimeUtils.millis2String(System.currentTimeMillis()) + NPStringFog.decode("") + AppConfig.当前时区 + ""
        val text16 = currentVersion
        val text17 = AppConfig.APP_ZUHU_CODE
        val text18 = AppConfig.COUNTRY_IP
        val text19 = AppConfig.COUNTRY_ADDRESS
        val text20 = NetworkUtils.getNetworkType().toString()
        val t = NPStringFog.decode("")
        val builder: StringBuilder = StringBuilder().apply {
            append(t)
            append(NPStringFog.decode(""))
            append("$text1")
            append(t)
            append(NPStringFog.decode(""))
            append("$text2")
            append(t)
            append(NPStringFog.decode(""))
            append("$text3")
            append(t)
            append(NPStringFog.decode(""))
            append("$text8")
            append(t)
            append(NPStringFog.decode(""))
            append("$text10")
            append(t)
            append(NPStringFog.decode(""))
            append("$text11")
            append(t)
            append(NPStringFog.decode(""))
            append("$text15")
            append(t)
            append(NPStringFog.decode(""))
            append("$text16")
            append(t)
            append(NPStringFog.decode(""))
            append("$text17")
            append(t)
            append(NPStringFog.decode(""))
            append("$text18")
            append(t)
            append(NPStringFog.decode(""))
            append("$text19")
            append(t)
            append(NPStringFog.decode(""))
            append("$text20")
            append(t)
            append(NPStringFog.decode(""))
            if (encryptor) {
                append(t)
                append("${MyGzipUtils.gzip(message)}")
            } else {
                append(t)
                append("${jsonFormat(message)}")
            }
        }
        // The trim strips leading and trailing whitespace from the whole report.
        return builder.toString().trim()
    }

    fun sendMessage(
        message: String,
        tag: String,
        encryptor: Boolean = false,
    ) {
        // Each call creates its own scope and Job and runs the body on IO. Exceptions are printed
        // by the handler and are not passed to the caller.
        CoroutineScope(Job() + Dispatchers.Main.immediate).launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
            CoroutineStart.DEFAULT,
        ) {
            // each tag is sent only once
            if (mListTags.contains(tag)) {
                return@launch
            }
            mListTags.add(tag)
            // Caps the list at the newest 10000 tags. For example, with 10001 entries the oldest
            // is dropped, and that tag can then be sent again.
            val listTemp = mListTags.takeLast(10000).toMutableList()
            mListTags.clear()
            mListTags.addAll(listTemp)

            val builder: StringBuilder = StringBuilder()
            builder.append(NPStringFog.decode(""))
            val fallbackUrl = NPStringFog.decode("")
            // Branch order decides the URL. A match on the message text wins over everything, then
            // the device-id or non-China check, then the app variant checks in the order written.
            val larkWebhookUrl = when {
                message.contains(NPStringFog.decode("")) -> {
                    NPStringFog.decode("")
                }
                DeviceUtils.getUniqueDeviceId() == NPStringFog.decode("") || !AppConfig.COUNTRY_IS_CHINA -> {
                    fallbackUrl
                }
                AppConfig.is9BYL() -> {
                    NPStringFog.decode("")
                }
                AppConfig.is495() -> { // 495
                    NPStringFog.decode("")
                }
                AppConfig.isAmxpj() || AppConfig.isAmxpj8160() -> {
                    NPStringFog.decode("")
                }
                AppConfig.is58() -> { // 58
                    NPStringFog.decode("")
                }
                else -> { // 其他
                    NPStringFog.decode("")
                }
            }

            builder.append(larkWebhookUrl)
            // the fallback channel always receives the message uncompressed
            val larkFullMessage = dealUploadMsg(message, !builder.toString().contains(fallbackUrl) && encryptor)
            // Each chunk is sent as its own async request. For example, a 25000-character report
            // gives three posts of 10000, 10000 and 5000 characters, and they may arrive in any
            // order.
            larkFullMessage.chunked(10000).forEach { compactFullMessage ->
                val jsonObject = JSONObject()
                jsonObject.put(NPStringFog.decode(""), "")
                val jsonObjectText = JSONObject()
                jsonObjectText.put("", compactFullMessage)
                jsonObject.put(NPStringFog.decode(""), jsonObjectText)
                // The same value is used for the body media type and for the header set below.
                val picContentType = NPStringFog.decode("")
                val requestBody: RequestBody = jsonObject.toString().toRequestBody(picContentType.toMediaType())

                val request: Request = Request.Builder()
                    .url(builder.toString())
                    .header(NPStringFog.decode(""), picContentType)
                    .post(requestBody)
                    .build()
                // enqueue returns at once, and the callbacks run on OkHttp's threads.
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        val log = NPStringFog.decode("") + tag + "" + e.message.toString()
                        if (!log.isBlank()) {
                            AppConfig.logE(log)
                        }
                        // Removing the tag lets a later call with the same tag try again. If a
                        // multi-chunk report has one failed chunk, the whole report becomes
                        // sendable again.
                        if (mListTags.contains(tag)) {
                            mListTags.remove(tag)
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Any HTTP status reaches this method, including error codes, so the tag
                        // stays recorded and the message is not resent.
                        val log = "${NPStringFog.decode("")}$tag,${response.body?.string() ?: NPStringFog.decode("")}"
                        if (!log.isBlank()) {
                            AppConfig.logE(log)
                        }
                    }
                })
            }
        }
    }

    /**
     * Runs after the property initializers above, on first use of LarkSender, so client and
     * deviceName are ready before any send.
     */
    init {
        val builder =
            AppConfig.getOkBuilder(
                30,
                false,
            )
                .proxy(Proxy.NO_PROXY)
        client = builder.build()
        deviceName = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()
    }
}
