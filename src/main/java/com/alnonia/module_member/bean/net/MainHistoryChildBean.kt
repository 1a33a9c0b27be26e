package com.alnonia.module_member.bean.net

import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean

/** A record of the history tab: a series and its lottery bets. */
class MainHistoryChildBean {
    /** 1 unsettled, 2 settled */
    var status: Int = 0
    var seriesName: String? = null
    var lotteryBetsList: List<BetRecordBean>? = null
}
