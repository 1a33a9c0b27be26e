package com.cv.impl.utils

import com.chuckerteam.chucker.api.BodyDecoder
import com.cv.impl.config.AppConfig
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Request
import okhttp3.Response
import okio.ByteString

/**
 * 抓包工具里显示 OB 接口的响应: data 是压缩后的字符串时解压成 JSON。
 */
object OBBodyDecoder : BodyDecoder {

    private val gson by lazy { GsonBuilder().setPrettyPrinting().create() }

    override fun decodeRequest(request: Request, body: ByteString): String? = null

    override fun decodeResponse(response: Response, body: ByteString): String? {
        val obUrl = AppConfig.BASE_URL_OB_URL
        if (obUrl.isNullOrBlank() || !response.request.url.toString().startsWith(obUrl)) return null
        return try {
            val json = JsonParser.parseString(body.utf8())
            if (!json.isJsonObject) return null
            val obj: JsonObject = json.asJsonObject
            val data = obj.get("data")
            if (data == null || !data.isJsonPrimitive || !data.asJsonPrimitive.isString) return null
            val unzip = MyGzipUtils.unGzip(data.asString)
            if (unzip == data.asString) return null
            obj.add("data", JsonParser.parseString(unzip))
            gson.toJson(obj)
        } catch (e: Exception) {
            null
        }
    }
}
