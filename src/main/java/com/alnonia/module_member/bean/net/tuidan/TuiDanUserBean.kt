package com.alnonia.module_member.bean.net.tuidan

/** A member of the bet-plan lists (a recommended expert or a follower). */
data class TuiDanUserBean(
    var guruId: String? = null,
    var memberId: String? = null,
    var avatar: String? = null,
    var nickname: String? = null,
)
