package com.alnonia.module_member.bean.net.b9

/** Rankings of a match's teams. */
class Ob9bPaiMingBean {
    var home: Ob9bLeagueTeamRankBean? = null
    var away: Ob9bLeagueTeamRankBean? = null
}
