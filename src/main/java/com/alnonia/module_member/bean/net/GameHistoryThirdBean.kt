package com.alnonia.module_member.bean.net

import com.cv.impl.bean.CoinTypeBean

/** A bet record of a third-party game; the game's name, icon and coin are set by the list that shows it. */
class GameHistoryThirdBean {
    var gameTitle: String? = null
    var gameIcon: String? = null
    var coinTypeBean: CoinTypeBean? = null
    var lotteryName: String? = null
}
