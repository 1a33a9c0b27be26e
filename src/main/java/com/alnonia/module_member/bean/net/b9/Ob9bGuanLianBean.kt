package com.alnonia.module_member.bean.net.b9

/** The link of a match to the same match in the third-party data feed. */
data class Ob9bGuanLianBean(
    var thirdMatchId: String? = null,
    var matchId: String? = null,
    var competitionId: String? = null,
    var seasonId: String? = null,
    var stageId: String? = null,
    var groupNum: String? = null,
    var homeTeamId: String? = null,
    var awayTeamId: String? = null,
    var homeTeamNameZh: String? = null,
    var awayTeamNameZh: String? = null,
    /** 1 when the feed has live messages, intelligence, head-to-head history, standings of the match. */
    var hasLiveMessage: Int = 0,
    var hasIntelligence: Int = 0,
    var hasVSHistory: Int = 0,
    var hasRank: Int = 0,
)
