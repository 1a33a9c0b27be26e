package rdc.live.coremodel.datamodel.http.entities.hotob.util

/** Min/max stake of a bet kind; [type] is the parlay type. */
data class ObOddsMinMaxBen(
    var type: String? = null,
    /** The option the limits are for, the least stake and the most payout. */
    var playOptionsId: String? = null,
    var minBet: String? = null,
    var orderMaxPay: String? = null,
)
