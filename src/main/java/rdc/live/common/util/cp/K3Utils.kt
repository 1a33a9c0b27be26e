package rdc.live.common.util.cp

/**
 * Rules of the K3 (three dice) lotteries, keyed by the play / play-class / group / attribute tags of the game's
 * full data: how many numbers each play class takes, the pair + single picks of "two same, single pick",
 * and how each group is laid out.
 */
object K3Utils {

    private val dice = 1..6

    /** "Two same, single pick": the pair attributes (11..66) and the single attributes (1..6) they go with. */
    @JvmField
    val mSame2SingleLeftAttrTag: List<String> = dice.map { "k3_2th_dx_$it$it" }

    @JvmField
    val mSame2SingleRightAttrTag: List<String> = dice.map { "k3_2th_dx_$it" }

    /** A pair and the single of the same number exclude each other (11 with 1 would be three of a kind). */
    @JvmField
    val mSingleChoose: List<Pair<String, String>> = dice.map { "k3_2th_dx_$it$it" to "k3_2th_dx_$it" }

    /** Least and most picks per play class: (play class tag, min, max). */
    @JvmField
    val mChooseCountMinMax: List<Triple<String, Int, Int>> = listOf(
        Triple("k3_2th_dx", 2, 12),
        Triple("k3_2bth", 2, 6),
        Triple("k3_3bth", 3, 6),
    )

    /** Plays of "two same number". */
    @JvmField
    val mSame2PlayTags: List<String> = listOf("k3_2th")

    /** Groups of the two-same single pick (pair row and single row). */
    @JvmField
    val m2PanTags: List<String> = listOf("k3_2th_dx_pair", "k3_2th_dx_single")

    /** Groups of "three in a row" (123, 234, 345, 456). */
    @JvmField
    val link3Tags: List<String> = listOf("k3_3lh")

    /** Groups of "any three of a kind" (one attribute covering 111..666). */
    @JvmField
    val same3AllTags: List<String> = listOf("k3_3th_tx")

    /** Groups shown as a plain grid of numbers with odds. */
    @JvmField
    val mGroupNormalTags: List<String> = listOf("k3_hz", "k3_3th_dx", "k3_2th_fx", "k3_2bth", "k3_3bth")

    fun getMSame2SingleLeftAttrTag(): List<String> = mSame2SingleLeftAttrTag
    fun getMSame2SingleRightAttrTag(): List<String> = mSame2SingleRightAttrTag
}
