package com.alnonia.module_member.bean.response

/** Reply of the OB sports service: a string `code`, `msg` and the payload `data`. */
data class BaseObResponse<T>(
    var code: String? = null,
    var msg: String? = null,
    var data: T? = null,
)
