package com.cv.impl.bean

/**
 * 全量游戏数据 (本地缓存的外壳)
 */
data class FullDataSeriesParent(
    var version: String? = null,
    var series: MutableList<FullDataSeries> = ArrayList()
)
