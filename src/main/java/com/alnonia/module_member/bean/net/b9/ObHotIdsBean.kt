package com.alnonia.module_member.bean.net.b9

/** Ids of the hot matches: a match and where the home page shows it (1 hot, 2 featured, 3 in play, 4 starting soon). */
class ObHotIdsBean {
    var matchId: String? = null
    var position: Int = 0
}
