package com.alnonia.module_member.bean.net

/** Rules of a lottery series: the joined explanation (HTML or text), its lotteries and play-group rules. */
data class GameRuleParentBean(
    var description: String = "",
    var hasHtml: Boolean = false,
    var childAll: List<GameRuleBean> = ArrayList(),
    var playsAll: List<GameRuleChildBean> = ArrayList(),
)
