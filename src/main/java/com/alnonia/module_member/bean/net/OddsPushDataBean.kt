package com.alnonia.module_member.bean.net

/** An odds change pushed for a match: its win/draw/lose and handicap odds, comma separated. */
data class OddsPushDataBean(
    var matchId: Long? = null,
    var spf: String = "",
    var rq: String = ""
)
