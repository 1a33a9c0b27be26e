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

    private val zodiacIcons = intArrayOf(
        R.drawable.icon_6h_sx_shu, R.drawable.icon_6h_sx_niu, R.drawable.icon_6h_sx_hu, R.drawable.icon_6h_sx_tu,
        R.drawable.icon_6h_sx_long, R.drawable.icon_6h_sx_she, R.drawable.icon_6h_sx_ma, R.drawable.icon_6h_sx_yang,
        R.drawable.icon_6h_sx_hou, R.drawable.icon_6h_sx_ji, R.drawable.icon_6h_sx_gou, R.drawable.icon_6h_sx_zhu
    )

    /** The zodiac icon of a number for a draw at [time] (millis). */
    @JvmStatic
    fun getIconByNumber(number: Int, time: Long): Int {
        val index = LotteryUtils.ZODIAC_NAMES.indexOf(getNameByNumber(number, time))
        return if (index >= 0) zodiacIcons[index] else getBgResByNumber(number)
    }

    /** The zodiac icon shown beside a number's text, for a draw at [time] (millis). */
    @JvmStatic
    fun getIconByText(number: Int, time: Long): Int = getIconByNumber(number, time)

    private val allNumbers = (1..49).toList()
    private val greenNumbers = allNumbers.filter { it !in redNumbers && it !in blueNumbers }

    /** Half-wave options (colour + odd/even/big/small) and their numbers. */
    @JvmField
    val mColorNumbers: List<Pair<String, List<Int>>> = listOf(
        "red" to redNumbers.toList(), "blue" to blueNumbers.toList(), "green" to greenNumbers
    ).flatMap { (color, nums) ->
        listOf(
            "lhc_bb_${color}_odd" to nums.filter { it % 2 == 1 },
            "lhc_bb_${color}_even" to nums.filter { it % 2 == 0 },
            "lhc_bb_${color}_big" to nums.filter { it >= 25 },
            "lhc_bb_${color}_small" to nums.filter { it < 25 },
        )
    }

    /** Tail-number options (尾数 0..9) and their numbers. */
    @JvmField
    val mEndNumAttrTag: List<Pair<String, List<Int>>> = (0..9).map { tail ->
        "lhc_ws_$tail" to allNumbers.filter { it % 10 == tail }
    }

    private val fiveElements = listOf("金" to "jin", "木" to "mu", "水" to "shui", "火" to "huo", "土" to "tu")

    /** Five-element options (五行) and their numbers in the current lunar year. */
    val m5XNumbers: List<Pair<String, List<String>>>
        get() {
            val year = LotteryUtils.getLunarYearByTime(System.currentTimeMillis())
            return fiveElements.map { (element, tag) ->
                "lhc_wx_$tag" to allNumbers.filter { LotteryUtils.getWuXing(it, year) == element }.map { it.toString() }
            }
        }

    /** Two-sided options (大小单双) shown as wide cells. */
    @JvmField
    val m2PanAttrTags: List<String> = listOf("lhc_tm_big", "lhc_tm_small", "lhc_tm_odd", "lhc_tm_even")

    /** Plays of dragon / tiger. */
    @JvmField
    val mDragonTigerPlayTags: List<String> = listOf("lhc_lh")

    /** Least and most picks per play class: (play class tag, min, max). */
    @JvmField
    val mChooseCountMinMax: List<Triple<String, Int, Int>> = listOf(
        Triple("lhc_lm_3qz", 3, 10),
        Triple("lhc_lm_3z2", 3, 10),
        Triple("lhc_lm_2qz", 2, 10),
        Triple("lhc_lm_2zt", 2, 10),
        Triple("lhc_lm_tc", 2, 10),
        Triple("lhc_hx", 2, 11),
        Triple("lhc_lx_2", 2, 8),
        Triple("lhc_lx_3", 3, 8),
        Triple("lhc_lx_4", 4, 8),
        Triple("lhc_lw_2", 2, 8),
        Triple("lhc_lw_3", 3, 8),
        Triple("lhc_lw_4", 4, 8),
    ) + (5..12).map { Triple("lhc_zxbz_$it", it, it + 3) }
}
