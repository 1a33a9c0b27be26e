package com.alnonia.module_member.bean.net.wos

/** Header of a match page: teams, logos, score, cards, corners, time and live link. */
data class WosTopBean(
    var competitionName: String? = null,
    var competitionShortName: String? = null,
    var homeTeamName: String? = null,
    var awayTeamName: String? = null,
    var homeLogo: String? = null,
    var awayLogo: String? = null,
    var homeCountryLogo: String? = null,
    var awayCountryLogo: String? = null,
    var homeScore: String? = null,
    var awayScore: String? = null,
    var homeHalfScore: String? = null,
    var awayHalfScore: String? = null,
    var homeCornerkick: String? = null,
    var awayCornerkick: String? = null,
    var homeRedCards: String? = null,
    var awayRedCards: String? = null,
    var homeYellowCards: String? = null,
    var awayYellowCards: String? = null,
    var status: String? = null,
    var matchTime: Long = 0L,
    var liveTime: String? = null,
    var liveUrl: String? = null,
)
