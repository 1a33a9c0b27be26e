package rdc.live.common.util.cp

/**
 * Rules of the Vietnamese lotteries, keyed by the play / play-class / group tags of the game's full data:
 * the plays where one number is picked in every group, how many numbers the combination plays (xien) take,
 * and the groups laid out two per row.
 */
object VNUtils {

    /** Plays whose play classes take one pick out of every group (e.g. the 2/3/4-digit head-tail plays). */
    @JvmField
    val mChooseEveryOnePlay: List<String> = listOf("vn_2d_every_group", "vn_3d_every_group", "vn_4d_every_group")

    /** Play class tag -> the group tags picked together (filled from the full data of the open lottery). */
    @JvmField
    val mChooseEveryOnePlayClass: MutableMap<String, MutableList<String>> = LinkedHashMap()

    /** Least and most picks per play class: (play class tag, min, max); xien N combines N numbers per bet. */
    @JvmField
    val mChooseCountMinMax: List<Triple<String, Int, Int>> = listOf(
        Triple("vn_lo_xien2", 2, 10),
        Triple("vn_lo_xien3", 3, 10),
        Triple("vn_lo_xien4", 4, 10),
    )

    /** Groups laid out two per row (big/small, odd/even): picked one by one, no min-max count. */
    @JvmField
    val m2SpanPlayGroupTags: List<String> = listOf("vn_big_small", "vn_odd_even")

    fun getMChooseEveryOnePlayClass(): MutableMap<String, MutableList<String>> = mChooseEveryOnePlayClass
}
