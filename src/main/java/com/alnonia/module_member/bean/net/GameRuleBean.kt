package com.alnonia.module_member.bean.net

/** Rules of a lottery: its name, explanation and the rules of its play groups. */
data class GameRuleBean(
    var lotteryName: String? = null,
    var lotteryExplain: String? = null,
    var seriesTag: String = "",
    var playRemarkResponseList: List<GameRuleChildBean>? = null,
    var error: String? = null,
)
