package rdc.live.common.util.cp

/**
 * Rules of the lotto games (European Millions, US Powerball, US Mega Millions and the 3D lottos), keyed by the
 * play / play-class / group / attribute tags of the game's full data: how many numbers each group takes,
 * which groups are picked together, and how the selection grid is laid out.
 */
object LottoUtils {

    private const val PLAY_EURO_MILLIONS = "lotto_euro_pick"
    private const val PLAY_POWERBALL = "lotto_powerball_pick"
    private const val PLAY_MEGA_MILLIONS = "lotto_megamillions_pick"
    private const val PLAY_3D_GROUP = "lotto_3d_group"

    /** Numbers picked per group: (play class tag, group tag, count). */
    @JvmField
    val mGroupNormalNum: List<Triple<String, String, Int>> = listOf(
        Triple("lotto_euro_pick_class", "lotto_euro_normal", 5),
        Triple("lotto_powerball_pick_class", "lotto_powerball_normal", 5),
        Triple("lotto_megamillions_pick_class", "lotto_megamillions_normal", 5),
    )

    @JvmField
    val mGroupSpecialNum: List<Triple<String, String, Int>> = listOf(
        Triple("lotto_euro_pick_class", "lotto_euro_special", 2),
        Triple("lotto_powerball_pick_class", "lotto_powerball_special", 1),
        Triple("lotto_megamillions_pick_class", "lotto_megamillions_special", 1),
    )

    /** Plays whose play classes take one pick out of every group (filled from the full data). */
    @JvmField
    val mChooseEveryOnePlay: List<String> = listOf(PLAY_3D_GROUP)

    /** Play class tag -> the group tags that are picked together. */
    @JvmField
    val mChooseEveryOnePlayClass: MutableMap<String, MutableList<String>> = LinkedHashMap()

    /** Plays that need picks in at least two groups. */
    @JvmField
    val mChooseMin2Group: List<String> = listOf(PLAY_3D_GROUP)

    /** Play classes whose grid shows the filter row. */
    @JvmField
    val mShowFilterPlayClassTags: List<String> = listOf(
        "lotto_euro_pick_class", "lotto_powerball_pick_class", "lotto_megamillions_pick_class"
    )

    /** Least and most picks per play class: (play class tag, min, max). */
    @JvmField
    val mChooseCountMinMax: List<Triple<String, Int, Int>> = listOf(
        Triple("lotto_euro_pick_class", 5, 10),
        Triple("lotto_powerball_pick_class", 5, 10),
        Triple("lotto_megamillions_pick_class", 5, 10),
    )

    /** Attribute tags that exclude each other (picking one drops the other). */
    @JvmField
    val mSingleChooseAttr: List<Pair<String, String>> = listOf(
        "lotto_big" to "lotto_small",
        "lotto_odd" to "lotto_even",
    )

    /** Groups laid out two per row, and one per row. */
    @JvmField
    val mGroup2SpanTags: List<String> = listOf("lotto_big_small", "lotto_odd_even")

    @JvmField
    val mGroup1SpanTags: List<String> = listOf("lotto_sum")

    private const val GROUP_3D_SAME2 = "lotto_3d_same2"
    private val showGroupNameGroupTags = listOf("lotto_3d_hundreds", "lotto_3d_tens", "lotto_3d_units")

    fun get_欧洲百万_选号(): String = PLAY_EURO_MILLIONS
    fun get_美国强力球_选号(): String = PLAY_POWERBALL
    fun get_美国超级百万_选号(): String = PLAY_MEGA_MILLIONS

    fun getMGroupNormalNum(): List<Triple<String, String, Int>> = mGroupNormalNum
    fun getMGroupSpecialNum(): List<Triple<String, String, Int>> = mGroupSpecialNum
    fun getMChooseEveryOnePlayClass(): MutableMap<String, MutableList<String>> = mChooseEveryOnePlayClass
    fun getMChooseMin2Group(): List<String> = mChooseMin2Group

    /** Group whose pick counts twice (a pair of the same number). */
    fun getM2SameGroupTag(): String = GROUP_3D_SAME2

    /** Groups whose name is shown before the picked number. */
    fun getShowGroupNameGroupTag(): List<String> = showGroupNameGroupTags
}
