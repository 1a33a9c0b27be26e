package rdc.live.common.util

import java.math.BigDecimal

/** String.valueOf, except that decimals are written out in full (no exponent, "10000000.0" not "1.0E7"). */
object MyString {

    @JvmStatic
    fun valueOf(value: Any?): String = when (value) {
        is Double -> valueOf(value)
        is Float -> valueOf(value.toDouble())
        else -> value.toString()
    }

    @JvmStatic
    fun valueOf(value: Double): String {
        if (value.isNaN() || value.isInfinite()) return value.toString()
        val plain = BigDecimal.valueOf(value).toPlainString()
        return if (plain.contains('.')) plain else "$plain.0"
    }

    @JvmStatic
    fun valueOf(value: Long): String = value.toString()

    @JvmStatic
    fun valueOf(value: Int): String = value.toString()
}
