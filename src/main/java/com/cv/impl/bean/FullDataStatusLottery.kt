package com.cv.impl.bean

/**
 * 彩种的状态 (增量更新用)
 */
data class FullDataStatusLottery(
    var lotteryId: String? = null,
    var lotteryStatus: Int = 1
)
