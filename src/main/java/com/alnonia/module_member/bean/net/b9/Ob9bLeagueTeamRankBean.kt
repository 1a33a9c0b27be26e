package com.alnonia.module_member.bean.net.b9

/** Standings of a team's league. */
data class Ob9bLeagueTeamRankBean(var competitionName: String? = null)
