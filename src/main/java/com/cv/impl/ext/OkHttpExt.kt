package com.cv.impl.ext

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/** 文本类的内容 (json, xml, text, 表单) 才能读成字符串 */
fun MediaType.isParsable(): Boolean {
    val type = type.lowercase()
    val subtype = subtype.lowercase()
    return type == "text" || subtype.contains("json") || subtype.contains("xml") ||
            subtype.contains("x-www-form-urlencoded") || subtype.contains("plain") || subtype.contains("html")
}

/** 读响应体 (不消耗原响应) */
fun Response.readBodyMyString2(): String? = try {
    peekBody(Long.MAX_VALUE).string()
} catch (e: Exception) {
    null
}

/** 读请求体 */
fun Request.readBodyUploadString(): String? {
    val body = body ?: return null
    return try {
        val buffer = Buffer()
        body.writeTo(buffer)
        buffer.readString(body.contentType()?.charset() ?: Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }
}

/** 读响应体 (不消耗原响应) */
fun Response.readBodyUploadString(): String? = readBodyMyString2()
