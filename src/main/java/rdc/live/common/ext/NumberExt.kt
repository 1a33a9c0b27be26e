package rdc.live.common.ext

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/** The value as a BigDecimal: numbers as they are, text parsed (grouping commas dropped), anything else 0. */
private fun Any?.decimalOrZero(): BigDecimal = when (this) {
    null -> BigDecimal.ZERO
    is BigDecimal -> this
    is Int, is Long, is Short, is Byte -> BigDecimal.valueOf((this as Number).toLong())
    is Number -> BigDecimal(toString())
    else -> toString().trim().replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
}

private fun Any?.scaled(digits: Int, mode: RoundingMode): String =
    decimalOrZero().setScale(digits, mode).toPlainString()

fun Any?.to1pointDown(): String = scaled(1, RoundingMode.DOWN)

fun Any?.to2point(): String = scaled(2, RoundingMode.HALF_UP)

fun Any?.to3point(): String = scaled(3, RoundingMode.HALF_UP)

fun Any?.to3pointDown(): String = scaled(3, RoundingMode.DOWN)

fun Any?.to5point(): String = scaled(5, RoundingMode.HALF_UP)

fun Any?.to5pointDown(): String = scaled(5, RoundingMode.DOWN)

/** Drops trailing zeros after the decimal point ("1.500" -> "1.5", 2.0 -> "2"). */
fun Any?.delEnd0(): String {
    if (this == null) return ""
    val s = if (this is Number) decimalOrZero().toPlainString() else toString().trim()
    if (s.isEmpty() || !s.contains('.')) return s
    return s.trimEnd('0').trimEnd('.')
}

/** Two digits with a leading zero: 1 -> "01". */
fun Int.to2Num(): String = if (this in 0..9) "0$this" else toString()

/** Two digits with a leading zero for clock parts (hours, minutes, seconds). */
fun Number.to2Num2(): String = toLong().let { if (it in 0..9) "0$it" else it.toString() }

/** A day or month number with a leading zero: 3 -> "03". */
fun Int.toStart0(): String = to2Num()

/** Money with grouping commas and two decimals; [intOnly] drops the decimals. */
fun Any?.formatMoney(intOnly: Boolean): String {
    val format = DecimalFormat(if (intOnly) "#,##0" else "#,##0.00")
    format.roundingMode = RoundingMode.DOWN
    return format.format(decimalOrZero())
}

fun Any?.toDecimal(): BigDecimal = decimalOrZero()

fun String?.toDouble(): Double = decimalOrZero().toDouble()

fun Number?.toDoubleMy(): Double = decimalOrZero().toDouble()

/** Compares the two amounts: 1 when this is larger, 0 equal, -1 smaller. */
fun Any?.compareSize(other: String?): Int = decimalOrZero().compareTo(other.decimalOrZero())
