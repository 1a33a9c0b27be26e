package com.alnonia.module_member.bean.net.ob

/** A sports news / match entry. */
data class ObSportNewsBeans(
    var matchId: Int? = null,
    var matchStatus: Int? = null,
    var name: String? = null,
    var homeTeamName: String? = null,
    var awayTeamName: String? = null,
    var matchTime: Long = 0L,
    var homeTeamLog: String? = null,
    var awayTeamLog: String? = null,
)
