package com.cv.impl.bean

/**
 * 账号检查结果。
 */
data class CheckAccountBean(var account: String? = null)
