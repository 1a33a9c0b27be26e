/*
 * Parses the body as a BaseResponse envelope typed by the first constructor type and returns its
 * data field. A String target whose data is null gets the envelope message instead, without any
 * code check. Otherwise data must be non-null and the code must be 200, or ParseException is
 * thrown with the code as text and the message.
 */
package com.alnonia.module_member.rxhttp.parser

import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.isParsable
import com.alnonia.module_member.bean.response.BaseResponse
import java.io.IOException
import java.lang.reflect.Type
import obfuse.NPStringFog
import rdc.live.common.ext.readBodyMyString
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser

@Parser(name = "ResponseLive")
open class ResponseLiveParser<T> : TypeParser<T> {

    constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): T? {
        return if (response.isSuccessful && response.body?.contentType()?.isParsable() == true) {
            val s = response.readBodyMyString()
            if (s.isNullOrBlank()) throw ParseException(
                response.code.toString(),
                NPStringFog.decode(""),
                response
            )
            val type: Type =
                ParameterizedTypeImpl.get(BaseResponse::class.java, types.first())
            val baseResponse = GsonUtils.fromJson<BaseResponse<T>>(s, type)
            var data: T? = baseResponse.data
            // A String result without data takes the message instead
            if (data == null && types[0] === String::class.java)
                data = baseResponse.msg as T
            else if (data == null || baseResponse.code != 200){
            val msg = baseResponse.msg
            if (NPStringFog.decode("") == msg) {
                AppConfig.logE(NPStringFog.decode("") + response.request.url)
            }
            throw ParseException(
                baseResponse.code.toString(),
                if (NPStringFog.decode("") == msg) NPStringFog.decode("") else msg,
                response
            )}
            data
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
