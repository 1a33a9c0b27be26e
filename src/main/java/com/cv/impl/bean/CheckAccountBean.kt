package com.cv.impl.bean

/**
 * 账号检查结果。
 */
data class CheckAccountBean(var account: String? = null) {
    /** 账号是否已存在 */
    var exist: String? = null
}
