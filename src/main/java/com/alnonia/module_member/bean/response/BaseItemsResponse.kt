package com.alnonia.module_member.bean.response

/** Server reply whose payload is under `items` (lists), with the usual `code` and `msg`. */
data class BaseItemsResponse<T>(
    var code: Int = -1,
    var msg: String? = null,
    var items: T? = null,
    var totalNum: Int = 0,
)
