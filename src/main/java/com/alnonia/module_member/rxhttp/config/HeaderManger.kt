package com.alnonia.module_member.rxhttp.config

import obfuse.NPStringFog
import rdc.live.common.util.MMkvUtils
import rdc.live.coremodel.datamodel.http.factory.CommonHeader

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
