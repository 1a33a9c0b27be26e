package com.cv.impl.ext

import android.widget.TextView
import java.math.BigDecimal

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** 数字或数字字符串转 Double, 转不了时为 0.0 */
fun Any?.toDoubleMy2(): Double = when (this) {
    null -> 0.0
    is Number -> toDouble()
    else -> toString().trim().toDoubleOrNull() ?: 0.0
}

/** 显示数字, 去掉小数末尾的 0 (12.00 显示 12) */
fun TextView.setNumberNo00(num: Any?) {
    val str = num?.toString()?.trim() ?: ""
    text = try {
        BigDecimal(str).stripTrailingZeros().toPlainString()
    } catch (e: Exception) {
        str
    }
}

/** 数字转 Double, null 为 0.0 */
fun Number?.toDoubleMy(): Double = this?.toDouble() ?: 0.0
