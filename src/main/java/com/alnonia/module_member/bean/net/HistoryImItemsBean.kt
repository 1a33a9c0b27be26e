package com.alnonia.module_member.bean.net

/** A selection of an IM sports bet. */
data class HistoryImItemsBean(
    var sportsName: String? = null,
    var competitionName: String? = null,
    var betType: String? = null,
    var period: String? = null,
    var homeTeamName: String? = null,
    var awayTeamName: String? = null,
    val homeTeamFTScore: String? = null,
    val awayTeamFTScore: String? = null,
    var betTypeDesc: String? = null,
    var selection: String? = null,
    val handicap: String? = null,
    var odds: String? = null,
    var oddsType: String? = null,
    var isSettled: String? = null,
    var isParlay: Boolean = false,
    @set:JvmName("setSettledValue") var settled: String? = null,
    var cancelled: String? = null,
    var confirmed: String? = null,
    @set:JvmName("setParlayValue") var parlay: Boolean = false,
    var profit: String? = null,
    var wagerItemCancelType: String? = null,
    var isWagerItemCancelled: String? = null,
    val wagerHomeTeamScore: String? = null,
    val wagerAwayTeamScore: String? = null,
    var matchTimeStr: String? = null,
) {
    val isCancelled: String? get() = cancelled
    val isConfirmed: String? get() = confirmed
}
