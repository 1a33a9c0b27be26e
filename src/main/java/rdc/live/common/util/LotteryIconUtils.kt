package rdc.live.common.util

import lib4.lottery.R

/** Pictures of lottery numbers: dice faces for 快三 and car numbers for PK10. */
object LotteryIconUtils {

    private val k3 = intArrayOf(
        R.drawable.icon_k3_num1, R.drawable.icon_k3_num2, R.drawable.icon_k3_num3,
        R.drawable.icon_k3_num4, R.drawable.icon_k3_num5, R.drawable.icon_k3_num6
    )

    private val pk10 = intArrayOf(
        R.drawable.pk_one, R.drawable.pk_two, R.drawable.pk_three, R.drawable.pk_four, R.drawable.pk_five,
        R.drawable.pk_six, R.drawable.pk_sev, R.drawable.pk_eight, R.drawable.pk_nine, R.drawable.pk_ten
    )

    /** The die face of 1..6; 0 for another number. */
    @JvmStatic
    fun getCPK3Icon(number: Int): Int = k3.getOrElse(number - 1) { 0 }

    /** The car number picture of 1..10; 0 for another number. */
    @JvmStatic
    fun getPK10Icon(number: Int): Int = pk10.getOrElse(number - 1) { 0 }
}
