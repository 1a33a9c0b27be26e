package com.cv.impl.bean

import java.io.Serializable

/**
 * API 线路。
 */
data class LianLuBean(
    var id: String? = null,
    var domainName: String? = null,
    var domainUrl: String? = null
) : Serializable {
    var domainType: String? = null
    var ms: Long = 0L//测速耗时
    var isSel: Boolean = false
    var isOther: Boolean = false//非默认线路
}
