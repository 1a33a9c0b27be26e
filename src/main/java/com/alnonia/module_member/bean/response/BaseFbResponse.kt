package com.alnonia.module_member.bean.response

/** Reply of the FB sports service: a string `code`, `message` and the payload `data`. */
data class BaseFbResponse<T>(
    var code: String? = null,
    var message: String? = null,
    var data: T? = null,
)
