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
    var hometeamname: List<LangName>? = null,
    var awayteamname: List<LangName>? = null,
) {
    /** A name in one language. */
    data class LangName(var lang: String? = null, var name: String? = null)

    /** The play shown under the selection: its title, after the sport when [withSport]. */
    fun getSportInfo(withSport: Boolean): String =
        listOfNotNull(if (withSport) sport_type else null, title).filter { it.isNotBlank() }.joinToString(" ")

    fun isParlay(): Boolean = parlay
    fun isSettled(): Boolean = settled
}
