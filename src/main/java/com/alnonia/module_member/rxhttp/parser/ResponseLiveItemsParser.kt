/*
 * Parses the body as a BaseItemsResponse envelope typed by the first constructor type, and returns
 * its items cast to T when the envelope code is 200. When items are missing, the items of a
 * default envelope parsed from a fixed JSON string are returned instead. Any other code throws
 * ParseException carrying the numeric code as text and the envelope message. Failed or
 * non-parsable responses throw before any envelope is read.
 */
package com.alnonia.module_member.rxhttp.parser

import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.isParsable
import com.alnonia.module_member.bean.response.BaseItemsResponse
import java.io.IOException
import java.lang.reflect.Type
import obfuse.NPStringFog
import rdc.live.common.ext.readBodyMyString
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser

@Parser(name = "ResponseLiveItems")
open class ResponseLiveItemsParser<T> : TypeParser<T> {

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
            // The caller's type is the envelope's type argument, so items are parsed in a single
            // Gson pass.
            val type: Type =
                ParameterizedTypeImpl.get(BaseItemsResponse::class.java, types.first())
            val baseItems = GsonUtils.fromJson<BaseItemsResponse<T>>(s, type)
            if (baseItems.code == 200) {
                // Without items, fall back to the items of a fixed default response
                @Suppress("UNCHECKED_CAST")
                (if (baseItems.items == null) {
                    // The default is parsed with the same type; if it has no items either, the !!
                    // throws NullPointerException.
                    GsonUtils.fromJson<BaseItemsResponse<T>>(NPStringFog.decode(""), type).items!!
                } else {
                    baseItems.items
                }) as T
            } else {
                val msg = baseItems.msg
                if (NPStringFog.decode("") == msg) {
                    AppConfig.logE(NPStringFog.decode("") + response.request.url)
                }
                // The Int code is turned into text, so a code of 401 becomes the exception code
                // "401".
                throw ParseException(
                    baseItems.code.toString(),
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
