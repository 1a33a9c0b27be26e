/*
 * Turns money amounts into display strings, rounding down through three shared DecimalFormat
 * instances that all use RoundingMode.DOWN. Each String overload parses its input and hands off to
 * the matching Double overload, and any parse or format failure ends in that overload's fallback
 * string. getShowMoneyDelEnd0 runs getShowMoney first, then passes its output through delEnd0.
 */
package com.cv.impl.utils

import com.cv.impl.ext.toDoubleMy
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import obfuse.NPStringFog

object MoneyShowUtils {

    /**
     * Used only by getShowMoney. With DOWN, extra digits past the pattern's precision are dropped
     * toward zero, never rounded up.
     */
    private val mDecimalFormat = DecimalFormat(NPStringFog.decode("")).apply {
        roundingMode = RoundingMode.DOWN // 向下取整
    }
    private val mDecimalFormat2 = DecimalFormat(NPStringFog.decode("")).apply {
        roundingMode = RoundingMode.DOWN // 向下取整
    }
    private val mDecimalFormat3 = DecimalFormat(NPStringFog.decode("")).apply {
        roundingMode = RoundingMode.DOWN // 向下取整
    }

    /**
     * 去掉末尾的0
     */
    fun delEnd0(money: String?): String {
        return if (money == null || money == NPStringFog.decode("")) {
            NPStringFog.decode("")
        } else {
            DecimalFormat(NPStringFog.decode(""))
                .format(BigDecimal(money.toDoubleMy().toString()))
                .replace(NPStringFog.decode(""), "")
        }
    }

    /**
     * 展示的金额值，向下取整
     */
    fun getShowMoney(money: Double?): String {
        // A null amount and an exact 0.0 both skip formatting and give the same fallback.
        if (money == null || money == 0.0) {
            return NPStringFog.decode("")
        }
        // Building the BigDecimal from toString keeps the printed digits: 0.1 becomes exactly 0.1,
        // not 0.1000000000000000055…, so truncation works on the expected digits. Only this
        // overload strips a substring afterwards.
        return mDecimalFormat.format(BigDecimal(money.toString()))
            .replace(NPStringFog.decode(""), "")
    }

    /**
     * 展示的金额值，向下取整
     */
    fun getShowMoney(money: String?): String {
        if (money.isNullOrBlank()) {
            return NPStringFog.decode("")
        }
        try {
            // A non-numeric string throws NumberFormatException here. "NaN" parses, but BigDecimal
            // rejects it in the callee. Both are caught, and both fall through to the fallback
            // below.
            return getShowMoney(money.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return NPStringFog.decode("")
    }

    /**
     * 展示的金额值，向下取整
     */
    fun getShowMoney2(money: Double?): String {
        if (money == null || money == 0.0) {
            return NPStringFog.decode("")
        }
        // Same flow as getShowMoney, but with the second formatter and no substring removal.
        return mDecimalFormat2.format(BigDecimal(money.toString()))
    }

    /**
     * 展示的金额值，向下取整
     */
    fun getShowMoney2(money: String?): String {
        if (money.isNullOrBlank()) {
            return NPStringFog.decode("")
        }
        try {
            return getShowMoney2(money.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return NPStringFog.decode("")
    }

    /**
     * 展示的金额值，向下取整
     */
    fun getShowMoney3(money: Double?): String {
        if (money == null || money == 0.0) {
            return NPStringFog.decode("")
        }
        // Uses the third formatter, also with no substring removal.
        return mDecimalFormat3.format(BigDecimal(money.toString()))
    }

    /**
     * 展示的金额值，向下取整
     */
    fun getShowMoney3(money: String?): String {
        if (money.isNullOrBlank()) {
            return NPStringFog.decode("")
        }
        try {
            return getShowMoney3(money.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return NPStringFog.decode("")
    }

    /**
     * 展示的金额值，向下取整，去掉末尾的0
     */
    fun getShowMoneyDelEnd0(money: Double?): String {
        // Whatever getShowMoney returns, fallback included, is parsed and formatted a second time
        // by delEnd0.
        return delEnd0(getShowMoney(money))
    }

}
