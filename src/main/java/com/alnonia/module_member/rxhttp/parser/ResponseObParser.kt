/*
 * Turns an HTTP response into T by reading a BaseObResponse envelope whose data is a String, then
 * parsing that string as T. Data beginning with a particular prefix is first base64-decoded,
 * gunzipped and read as UTF-8; other data is parsed as JSON directly. A particular code with
 * non-null data is the only success path, and every other envelope throws ParseException with its
 * code and message. One code value also forces a token reset through HomeRepository.
 */
package com.alnonia.module_member.rxhttp.parser

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.EncodeUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.isParsable
import com.alnonia.module_member.bean.response.BaseObResponse
import com.alnonia.module_member.rxhttp.repository.HomeRepository
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.Type
import java.util.zip.GZIPInputStream
import obfuse.NPStringFog
import rdc.live.common.ext.readBodyMyString
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser

@Parser(name = "ResponseOb")
open class ResponseObParser<T> : TypeParser<T> {

    constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): T {
        return if (response.isSuccessful && response.body?.contentType()?.isParsable() == true) {
            val s = response.readBodyMyString()
            if (s.isNullOrBlank()) throw ParseException(
                response.code.toString(),
                NPStringFog.decode(""),
                response
            )
            // The envelope is read with String data regardless of T, because the payload is text
            // that is parsed, or unpacked and parsed, afterwards.
            val type: Type = ParameterizedTypeImpl.get(BaseObResponse::class.java, String::class.java)
            val baseOb = GsonUtils.fromJson<BaseObResponse<String>>(s, type)
            if (baseOb.code == NPStringFog.decode("")) {
                // The reset result is ignored and parsing continues, so the response is still
                // judged by the check below.
                HomeRepository.resetObToken(NPStringFog.decode(""), force = true) { }
            }
            @Suppress("UNCHECKED_CAST") val data = baseOb.data as String?
            if (data != null && baseOb.code == NPStringFog.decode("")) {
                // Prefixed data is compressed with GZIP and has to be unpacked first
                val dat = if (data.startsWith(NPStringFog.decode(""))) {
                    val decodeBuffer = EncodeUtils.base64Decode(data)
                    // use closes the stream after reading even on error; a corrupt stream raises
                    // an IOException, which onParse declares.
                    val unG = GZIPInputStream(ByteArrayInputStream(decodeBuffer))
                        .use { it.readBytes() }.toString(Charsets.UTF_8)
                    GsonUtils.fromJson<T>(unG, types.first())
                } else GsonUtils.fromJson<T>(data, types.first())
                dat
            } else {
                val msg = baseOb.msg
                if (NPStringFog.decode("") == msg) {
                    AppConfig.logE(NPStringFog.decode("") + response.request.url)
                }
                // A missing envelope code is replaced by a fixed fallback code, and one particular
                // message is swapped for a fixed text.
                throw ParseException(
                    baseOb.code ?: NPStringFog.decode(""),
                    if (NPStringFog.decode("") == msg) NPStringFog.decode("") else msg,
                    response
                )
            }
        } else {
            if (response.body?.contentType()?.isParsable() != true) throw ParseException(
                response.code.toString(),
                NPStringFog.decode(""),
                response
            )
            throw HttpStatusCodeException(response)
        }
    }
}
