package rdc.live.coremodel.bean.hotob

import java.math.BigDecimal
import java.math.RoundingMode

/** A parlay line of the sports bet slip: numX legs per bet, count bets, combined odds. */
class HotObLinkBean(val numX: Int, val count: Long, val odds: String) {

    var betAmount: String? = null
    var rangeMin: String? = null
    var rangeMax: String? = null

    /** What the line wins at most for the amount entered. */
    val maxWin: String
        get() {
            val amount = betAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val win = (odds.toBigDecimalOrNull() ?: BigDecimal.ZERO).multiply(amount)
            return win.setScale(2, RoundingMode.DOWN).toPlainString()
        }

    /** The amount entered lies within the line's limits. */
    fun inputMoneyIsOk(): Boolean {
        val amount = betAmount?.toDoubleOrNull() ?: return false
        if (amount <= 0) return false
        val min = rangeMin?.toDoubleOrNull()
        val max = rangeMax?.toDoubleOrNull()
        if (min != null && amount < min) return false
        if (max != null && amount > max) return false
        return true
    }
}
