package com.alnonia.module_member.bean.net.b9

/** A past ranking of a team: year, competition and position. */
data class Ob9bBeforeRankBean(var year: String? = null, var competitionName: String? = null, var position: String? = null)
