package com.cv.impl.bean

/**
 * 聊天敏感词
 */
data class SensitiveWordBean(
    var words: List<String>? = null
)
