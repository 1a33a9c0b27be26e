package com.alnonia.module_member.bean.net.b9

/** The link of a match to the same match in the third-party data feed. */
data class Ob9bGuanLianBean(
    var thirdMatchId: String? = null,
    var matchId: String? = null
)
