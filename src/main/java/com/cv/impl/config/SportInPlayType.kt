package com.cv.impl.config

/**
 * 滚球数据源
 */
enum class SportInPlayType {
    _PM数据源,
    _FB数据源
}
