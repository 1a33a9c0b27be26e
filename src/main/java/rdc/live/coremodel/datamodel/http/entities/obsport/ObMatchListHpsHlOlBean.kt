package rdc.live.coremodel.datamodel.http.entities.obsport

/**
 * An option of a line: id [oid], kind [ot], name [on], odds [ov] (odds x 100000) and state [os] (1 open).
 * Knows its line, play and match once the screens link them up.
 */
class ObMatchListHpsHlOlBean {
    var oid: String? = null
    var ot: String? = null
    /** Market value (handicap line) of the option. */
    var otv: String? = null
    var on: String? = null
    var marketId: String? = null
    var os: Int = 1
    var ov: Long = 0L
    var score: String? = null

    /** Odds before the last refresh, to show the change. */
    var ovOld: Long = 0L
    var spanCount: Int = 3
    var isSel: Boolean = false
    /** Amount typed for a single bet on this option. */
    var betAmount: String? = null
    /** Stake limits of a single bet on this option (bet limits request). */
    var rangeMin: String? = null
    var rangeMax: String? = null

    @Transient
    var parentRoot: ObMatchBean? = null
    @Transient
    var parentRootHps: ObMatchHpsBean? = null
    @Transient
    var parentRootHpsHl: ObMatchHpsHlBean? = null

    val oddsFinally: Double
        get() = ov / 100000.0

    /** Open for betting: option, line, play and match all open. */
    val isOpen: Boolean
        get() = os == 1 && ov > 0L &&
                (parentRootHpsHl?.hs ?: parentRootHps?.hs ?: 0) == 0 &&
                (parentRoot?.mhs ?: 0) == 0

    /** An option of an outright (champion) play. */
    val isOutrights: Boolean
        get() = parentRoot?.isOutRight == true

    /** What a single bet on this option wins at most for the amount typed. */
    val maxWin: String
        get() = java.math.BigDecimal.valueOf(ov, 5).multiply(betAmount?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO)
            .setScale(2, java.math.RoundingMode.DOWN).toPlainString()

    /** The amount typed lies within the option's stake limits. */
    fun betMoneyIsInRange(): Boolean {
        val amount = betAmount?.toDoubleOrNull() ?: return false
        if (amount <= 0) return false
        rangeMin?.toDoubleOrNull()?.let { if (amount < it) return false }
        rangeMax?.toDoubleOrNull()?.let { if (amount > it) return false }
        return true
    }

    /** Whether the option can go into a parlay: not an outright. */
    fun supportLink(): Boolean = parentRoot?.isOutRight != true

    /** The amount typed for this option; a parlay takes its amount elsewhere. */
    fun getBetAmount(isLink: Boolean): String? = if (isLink) null else betAmount

    /** "home vs away play option" for logs and lists. */
    fun showOrderName(): String = listOfNotNull(
        parentRoot?.mhn, parentRoot?.man, parentRootHps?.hpn, on
    ).joinToString(" ")
}
