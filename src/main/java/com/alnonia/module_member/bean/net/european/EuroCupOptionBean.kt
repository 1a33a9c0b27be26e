package com.alnonia.module_member.bean.net.european

/** An option of a match (a result of a play) with its odds, old odds and whether it can be bet. */
data class EuroCupOptionBean(
    var type: String = "",
    var matchId: String = "",
    var id: String = "",
    var name: String = "",
    var odds: Double = 0.0,
    var single: Boolean = false,
    var defaultValue: String? = null,
    var maxAmount: String? = null,
) {
    var enable: Boolean = true
    var oldOdds: Double = 0.0

    /** The match the option belongs to. */
    val mid: String get() = matchId
}
