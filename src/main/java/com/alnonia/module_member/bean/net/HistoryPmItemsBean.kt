package com.alnonia.module_member.bean.net

/** A selection of a PM sports bet. */
data class HistoryPmItemsBean(
    var sportId: Int? = null,
    var sportName: String? = null,
    var matchName: String? = null,
    var matchInfo: String? = null,
    var matchType: String? = null,
    var beginTime: Long = 0L,
    var playId: String? = null,
    var playName: String? = null,
    var playOptionName: String? = null,
    var marketType: String? = null,
    var marketValue: String? = null,
    var oddFinally: String? = null,
    var scoreBenchmark: String? = null,
    var liveScore: String? = null,
    var finishScore: String = "",
    var betResult: Int? = null,
    var orderStatus: Int = 0,
    var isParlay: Boolean = false,
    var profit: String? = null,
    var betAmount: String? = null,
)
