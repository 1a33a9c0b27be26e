package com.cv.impl.bean

/**
 * 系列的状态 (增量更新用)
 */
data class FullDataStatusSeries(
    var seriesTag: String? = null,
    var status: Int = 1,
    var lottery: MutableList<FullDataStatusLottery>? = null,
    var startTime: String? = null,//维护开始时间 (毫秒)
    var endTime: String? = null,//维护结束时间 (毫秒)
    var maintainType: Int = 0,//0 正常, 其他 维护中
    var isSmG: Int = 0,//大于0: 系列有自营版本
    var thirdPartTag: String? = null//自营版本的游戏标识
)
