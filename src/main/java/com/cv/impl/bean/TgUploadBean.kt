package com.cv.impl.bean

/**
 * 接口出错时上报的内容。
 */
data class TgUploadBean(
    val checkHeader: String?,//校验头
    val token: String?,//请求头 token
    val requestKeyToken: String?,//请求头 token 对应的 key
    val responseKeyToken: String?,//响应时 token 对应的 key
    val travelerToken: TravelerTokenBan?,
    val loginInfo: UserLoginBaseBean?,
    val startTime: String?,//请求开始时间
    val startTimeZoned: String?,//请求开始时间 (带时区)
    val url: String?,
    val userAgent: String?,
    val method: String?,
    val bodyType: String?,
    val requestParams: Any?,
    val code: String?,
    val message: String?,
    val responseBody: Any?
)
