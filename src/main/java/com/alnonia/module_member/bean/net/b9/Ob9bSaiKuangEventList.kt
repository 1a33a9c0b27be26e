package com.alnonia.module_member.bean.net.b9

import com.alnonia.module_member.constants.enu.ObLiveDataMsgType

/** A live event of a match (goal, card, corner...) by event code [type], for the home (1) or away side ([position]). */
data class Ob9bSaiKuangEventList(
    var type: Int = 0,
    var position: Int = 0,
    /** Minute of the match. */
    var time: Int = 0,
    var data: String? = null,
    /** Score after the event. */
    var homeScore: String? = null,
    var awayScore: String? = null,
) {
    /** Kind set by the app for its own rows; else taken from [type]. */
    var otherType: ObLiveDataMsgType? = null

    val msgType: ObLiveDataMsgType get() = otherType ?: ObLiveDataMsgType.of(type)
}
