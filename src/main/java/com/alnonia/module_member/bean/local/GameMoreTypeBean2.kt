package com.alnonia.module_member.bean.local

/** A game of a platform's list: icon, name, state, ids and its players / amounts. */
data class GameMoreTypeBean2(
    var gameIcon: String = "",
    var gameName: String = "",
    var open: Boolean = true,
    var tag: String = "",
    var title: String = "",
    var tagTitle: String? = null,
    var gameId: String = "",
    var peopleNum: String? = null,
    var moneyNum: String? = null,
) {
    val isOpen: Boolean get() = open
    val lotteryId: String get() = tag
    val seriesTag: String? get() = tagTitle
}
