package com.alnonia.module_member.bean.net.b9

/** A fixture of a team's schedule. */
data class Ob9bSaiChengBean(
    var matchTime: Long = 0L,
    var competitionName: String? = null,
    var homeTeamId: String? = null,
    var homeTeamName: String? = null,
    var awayTeamName: String? = null,
    var homeScore: String? = null,
    var awayScore: String? = null,
    var homeHalfScore: String? = null,
    var awayHalfScore: String? = null,
    var status: String? = null,
)
