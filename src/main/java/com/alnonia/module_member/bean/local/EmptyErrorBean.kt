package com.alnonia.module_member.bean.local

/** List row shown when a list is empty ([isEmpty]) or failed to load ([isError]); [width]/[height] size it (0: wrap). */
data class EmptyErrorBean(var isError: Boolean = true, var isEmpty: Boolean = false, var msg: String? = null) {
    var width: Int = 0
    var height: Int = 0
}
