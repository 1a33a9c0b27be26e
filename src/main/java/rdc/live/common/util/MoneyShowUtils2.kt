package rdc.live.common.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/** Amounts as shown: cut (not rounded) to two decimals, or three for [getShowMoney3]. */
object MoneyShowUtils2 {

    private fun format(money: Any?, pattern: String): String {
        val value = when (money) {
            null -> return "0"
            is Number -> BigDecimal(money.toString())
            else -> money.toString().trim().replace(",", "").toBigDecimalOrNull() ?: return "0"
        }
        return DecimalFormat(pattern).apply { roundingMode = RoundingMode.DOWN }.format(value)
    }

    fun getShowMoney(money: Double?): String = format(money, "0.00")

    fun getShowMoney(money: String?): String = format(money, "0.00")

    fun getShowMoney3(money: Double?): String = format(money, "0.000")

    fun getShowMoney3(money: String?): String = format(money, "0.000")
}
