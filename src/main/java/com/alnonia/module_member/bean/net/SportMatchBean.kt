package com.alnonia.module_member.bean.net

/** A match of the football lottery. */
data class SportMatchBean(var matchId: Long = 0L) {
    var matchTime: Long = 0L
    var timeFormat: Triple<String, String, String> = Triple("", "", "")
    var competitionId: Long = 0L
    var competitionName: String = ""
    var competitionColor: String? = null
    var issueNum: String = ""
    var sellStatus: String = ""
    var homeTeamId: Long = 0L
    var homeTeamName: String = ""
    var homePosition: String? = null
    var homeLogo: String? = null
    var awayTeamId: Long = 0L
    var awayTeamName: String = ""
    var awayPosition: String? = null
    var awayLogo: String? = null
    var spf: String = ""
    var rq: String = ""
    var jq: String = ""
    var bqc: String = ""
    var bf: String = ""
    var originSpf: String = ""
    var originRq: String = ""
    var originJq: String = ""
    var originBqc: String = ""
    var originBf: String = ""
}
