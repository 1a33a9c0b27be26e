package com.alnonia.module_member.bean.net

/** A selection of a SABA sports bet. */
data class HisSbParlayData(
    var sport_type: String? = null,
    var title: String? = null,
    var matchTimeStr: String? = null,
    var home_score: String? = null,
    var away_score: String? = null,
    var home_score2: String? = null,
    var away_score2: String? = null,
    var ticket_status: String? = null,
    var ticketStatus: String? = null,
    var parlay: Boolean = false,
    var settled: Boolean = false,
    var profit: String? = null,
) {
    fun isParlay(): Boolean = parlay
    fun isSettled(): Boolean = settled
}
