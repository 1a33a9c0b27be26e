package com.alnonia.module_member.bean.net

/** A selection of an FB sports bet. */
data class HistoryFbListBean(
    var sportId: String? = null,
    var tournamentName: String? = null,
    var matchName: String? = null,
    var matchTime: String? = null,
    var matchType: String? = null,
    var isInplay: String? = null,
    var isParlay: Boolean = false,
    var marketName: String? = null,
    var optionName: String? = null,
    var betOdds: String? = null,
    var oddsFormat: String? = null,
    var betScore: String? = null,
    var extraInfo: String? = null,
    var orderStatus: String? = null,
    var settleStatus: String? = null,
    var settleResult: String? = null,
    var profit: String? = null,
    var p1: String? = null,
)
