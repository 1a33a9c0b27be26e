package com.cv.impl.bean

import com.google.gson.JsonElement

/**
 * FB 接口的响应外壳, 出错上报时读取 code。
 */
data class FbLogBean(
    val code: String? = null,
    val message: String? = null,
    val data: JsonElement? = null
)
