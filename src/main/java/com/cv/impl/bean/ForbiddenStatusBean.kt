package com.cv.impl.bean

/**
 * 禁言状态
 */
data class ForbiddenStatusBean(
    var roomId: String? = null,
    var forbidden: Boolean = false,
    var endTime: Long = 0L
)
