package rdc.live.coremodel.datamodel.http.entities.hotob.util

/**
 * Play (market) ids of the sports feed grouped by sport and kind of market: they decide how many options
 * a row of a play shows (its span count) and which column titles it gets.
 * Ids are the feed's hpid / playId values: sport id * 100 + kind.
 */
object ObSpanCountUtil {

    @JvmField
    val _ids足球_胜平负 = listOf("101")
    private val _ids足球_让球 = listOf("102")
    private val _ids足球_大小 = listOf("103")
    @JvmField
    val _ids足球_比分 = listOf("104")
    @JvmField
    val _ids足球_独赢 = listOf("105")

    private val _ids篮球_胜平负 = listOf("201")
    private val _ids篮球_让分 = listOf("202")
    private val _ids篮球_大小 = listOf("203")
    private val _ids篮球_独赢 = listOf("205")

    private val _ids网球_胜平负 = listOf("301")
    private val _ids网球_让盘让局 = listOf("302", "306")
    private val _ids网球_大小 = listOf("303")
    @JvmField
    val _ids网球_比分 = listOf("304")
    private val _ids网球_独赢 = listOf("305")

    private val _ids棒球_胜平负 = listOf("401")
    private val _ids棒球_让分 = listOf("402")
    private val _ids棒球_大小 = listOf("403")

    fun get_ids足球_胜平负(): List<String> = _ids足球_胜平负
    fun get_ids足球_让球(): List<String> = _ids足球_让球
    fun get_ids足球_大小(): List<String> = _ids足球_大小
    fun get_ids足球_比分(): List<String> = _ids足球_比分

    fun get_ids篮球_胜平负(): List<String> = _ids篮球_胜平负
    fun get_ids篮球_让分(): List<String> = _ids篮球_让分
    fun get_ids篮球_大小(): List<String> = _ids篮球_大小
    fun get_ids篮球_独赢(): List<String> = _ids篮球_独赢

    fun get_ids网球_胜平负(): List<String> = _ids网球_胜平负
    fun get_ids网球_让盘让局(): List<String> = _ids网球_让盘让局
    fun get_ids网球_大小(): List<String> = _ids网球_大小
    fun get_ids网球_独赢(): List<String> = _ids网球_独赢

    fun get_ids棒球_胜平负(): List<String> = _ids棒球_胜平负
    fun get_ids棒球_让分(): List<String> = _ids棒球_让分
    fun get_ids棒球_大小(): List<String> = _ids棒球_大小
}
