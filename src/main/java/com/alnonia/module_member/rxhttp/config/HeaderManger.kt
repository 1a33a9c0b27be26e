package com.alnonia.module_member.rxhttp.config

import obfuse.NPStringFog
import rdc.live.common.util.MMkvUtils
import rdc.live.coremodel.datamodel.http.factory.CommonHeader
import rxhttp.live.RxHttp
import rxhttp.wrapper.param.Param

object HeaderManger {

    val noTokenUrls = listOf(NPStringFog.decode(""))

    //基础header
    fun getStaticHeaders(): Map<String, String> {
        val headers = CommonHeader.getInstance().headers
        return headers
    }

    //认证
    fun getTokenPair(): Pair<String, String>? {
        val token = MMkvUtils.getToken()
        return if (token.isNullOrBlank()) null else Pair(NPStringFog.decode(""), token)
    }
}

/** [RxHttp.setHeader], passed over when the name is empty (a hidden name): OkHttp refuses an empty header name. */
fun <P : Param<P>, R : RxHttp<P, R>> R.setHeaderNamed(key: String, value: String?): R =
    if (key.isEmpty()) this else setHeader(key, value)

/** [RxHttp.addHeader], passed over when the name is empty (a hidden name). */
fun <P : Param<P>, R : RxHttp<P, R>> R.addHeaderNamed(key: String, value: String?): R =
    if (key.isEmpty()) this else addHeader(key, value)

/** [Param.setHeader], passed over when the name is empty (a hidden name). */
fun Param<*>.setHeaderNamed(key: String, value: String?) {
    if (key.isNotEmpty()) setHeader(key, value)
}
