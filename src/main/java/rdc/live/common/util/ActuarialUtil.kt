package rdc.live.common.util

import java.math.BigDecimal

/** Exact decimal arithmetic for amounts and rates. */
object ActuarialUtil {

    @JvmStatic
    fun mul(a: Double, b: Double): Double = BigDecimal(a.toString()).multiply(BigDecimal(b.toString())).toDouble()
}
