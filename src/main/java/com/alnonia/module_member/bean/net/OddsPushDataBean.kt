package com.alnonia.module_member.bean.net

/** An odds change pushed for a match: its win/draw/lose, handicap, goals, half/full and score odds, comma separated. */
data class OddsPushDataBean(
    var matchId: Long? = null,
    var spf: String = "",
    var rq: String = "",
    var jq: String = "",
    var bqc: String = "",
    var bf: String = ""
)
