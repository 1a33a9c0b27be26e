package com.cv.impl.bean

import java.io.Serializable

/**
 * 游戏系列, status: 1 正常, 3 维护中。
 */
data class FullDataSeries(
    var seriesTag: String? = null,
    var seriesName: String? = null,
    var seriesIcon: String? = null,
    var status: Int = 1,
    var lottery: MutableList<FullDataLottery>? = null
) : Serializable {
    var sel: Boolean = false//选中

    /** 维护开始时间 (毫秒) */
    var startTime: String? = null

    /** 维护结束时间 (毫秒) */
    var endTime: String? = null
}
