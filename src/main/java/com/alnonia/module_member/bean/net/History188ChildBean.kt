package com.alnonia.module_member.bean.net

/** A selection of a 188 sports bet: event, market, odds, status and result. */
data class History188ChildBean(
    var homeTeamName: String? = null,
    var awayTeamName: String? = null,
    var isParlay: Boolean = false,
    var confirmStatus: String? = null,
    var settlementStatus: String? = null,
    var resultStatus: String? = null,
    var oddsType: String? = null,
    var oddsValue: String? = null,
    var profit: String? = null,
    var sport: Named? = null,
    var tournament: Named? = null,
    var event: Event? = null,
    var market: Market? = null,
    var odds: Odds? = null,
) {
    data class Named(var id: String? = null, var name: String? = null)
    data class Event(var startTime: String? = null)
    data class Market(var handicapName: String? = null)
    data class Odds(var hcp: String? = null, var selectionName: String? = null)
}
