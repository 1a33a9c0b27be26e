package com.cv.impl.bean

/**
 * 系列的状态 (增量更新用)
 */
data class FullDataStatusSeries(
    var seriesTag: String? = null,
    var status: Int = 1,
    var lottery: MutableList<FullDataStatusLottery>? = null,
    var startTime: String? = null,//维护开始时间 (毫秒)
    var endTime: String? = null//维护结束时间 (毫秒)
)
