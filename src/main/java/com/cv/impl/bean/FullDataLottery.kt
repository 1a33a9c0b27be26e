package com.cv.impl.bean

import java.io.Serializable

/**
 * 系列下的彩种 / 游戏, lotteryStatus: 1 正常, 0 维护或关闭。
 */
data class FullDataLottery @JvmOverloads constructor(
    var lotteryName: String? = null,
    var lotteryId: String? = null,
    var play: MutableList<FullDataPlay>? = null,
    var lotteryIcon: String? = null,
    var gameId: String? = null,
    var icon: String? = null
) : Serializable {
    var seriesTag: String? = null
    var seriesName: String? = null
    var lotteryStatus: Int = 1
    var isSel: Boolean = false
    var iconRes: Int = 0//本地图标
    var peopleNum: String? = null//在线人数
    var moneyNum: String? = null//最高奖金
}
