/*
 * Turns an HTTP response into T in two passes: the body text is parsed as a BaseFbResponse
 * envelope whose data is a String, and that string is then parsed again as T. Only a successful,
 * parsable response whose envelope has a particular code and non-null data returns a value. Every
 * other envelope throws ParseException with its code and message. One code value also forces a
 * token reset through HomeRepository before the outcome is decided.
 */
package com.alnonia.module_member.rxhttp.parser

import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.isParsable
import com.alnonia.module_member.bean.response.BaseFbResponse
import com.alnonia.module_member.rxhttp.repository.HomeRepository
import java.io.IOException
import java.lang.reflect.Type
import obfuse.NPStringFog
import rdc.live.common.ext.readBodyMyString
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser

@Parser(name = "ResponseFb")
open class ResponseFbParser<T> : TypeParser<T> {

    constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): T {
        return if (response.isSuccessful && response.body?.contentType()?.isParsable() == true) {
            val s = response.readBodyMyString()
            // A blank body is rejected here with the HTTP status as the code, so Gson is never
            // handed empty text.
            if (s.isNullOrBlank()) throw ParseException(
                response.code.toString(),
                NPStringFog.decode(""),
                response
            )
            val type: Type = ParameterizedTypeImpl.get(BaseFbResponse::class.java, String::class.java)
            val baseFb = GsonUtils.fromJson<BaseFbResponse<String>>(s, type)
            if (baseFb.code == NPStringFog.decode("")) {
                // The empty callback ignores the reset result and parsing carries on, so this
                // response still succeeds or fails by the check below.
                HomeRepository.resetObToken(NPStringFog.decode(""), force = true) { }
            }
            @Suppress("UNCHECKED_CAST") val data = baseFb.data as String?
            if (data != null && baseFb.code == NPStringFog.decode("")) {
                GsonUtils.fromJson<T>(data, types.first())
            } else {
                val msg = baseFb.message
                if (NPStringFog.decode("") == msg) {
                    AppConfig.logE(NPStringFog.decode("") + response.request.url)
                }
                throw ParseException(
                    baseFb.code ?: NPStringFog.decode(""),
                    if (NPStringFog.decode("") == msg) NPStringFog.decode("") else msg,
                    response
                )
            }
        } else {
            // A rejected content type takes precedence: for example, a 500 whose type isParsable
            // rejects throws ParseException, not HttpStatusCodeException.
            if (response.body?.contentType()?.isParsable() != true) throw ParseException(
                response.code.toString(),
                NPStringFog.decode(""),
                response
            )
            throw HttpStatusCodeException(response)
        }
    }
}
