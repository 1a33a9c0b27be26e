package com.cv.impl.bean

import com.google.gson.JsonElement

/**
 * OB 接口的响应外壳, 出错上报时读取 code / data。
 */
data class ObLogBean(
    val code: String? = null,
    val msg: String? = null,
    val data: JsonElement? = null
)
