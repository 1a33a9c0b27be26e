package rdc.live.common.util.cp

import lib3.common.R
import rdc.live.lottery.utils.LotteryUtils

/** Mark Six (六合彩) numbers: their ball colour and their zodiac animal in the lunar year of a draw. */
object H6Utils {

    private val redNumbers = setOf(1, 2, 7, 8, 12, 13, 18, 19, 23, 24, 29, 30, 34, 35, 40, 45, 46)
    private val blueNumbers = setOf(3, 4, 9, 10, 14, 15, 20, 25, 26, 31, 36, 37, 41, 42, 47, 48)

    /** The ball background of a number: red, blue or green. */
    @JvmStatic
    fun getBgResByNumber(number: Int): Int = when (number) {
        in redNumbers -> R.drawable.icon_6h_red
        in blueNumbers -> R.drawable.icon_6h_blue
        else -> R.drawable.icon_6h_green
    }

    /** The zodiac animal of a number for a draw at [time] (millis). */
    @JvmStatic
    fun getNameByNumber(number: Int, time: Long): String =
        LotteryUtils.getShengxiaoByNumber(number.toString(), LotteryUtils.getLunarYearByTime(time))
}
