package com.cv.impl.bean

/**
 * 大神 (推单) 配置: 各开关 "1" 为开启。
 */
data class ConfigGreatGodBean(
    var hotRecommendSmg: String? = null,//热门推荐 (SMG)
    var hotRecommendLive: String? = null,//热门推荐 (滚球)
    var tuiDanTab: String? = null,//推单 TAB
    var hotRecommend6H: String? = null//热门推荐 (六合彩)
) {
    /** Least amount of a pushed plan. */
    var orderLeastAmount: Double = 0.0

    /** The commission rates an expert may choose from. */
    var allowGuruRate: List<String>? = null

    fun 开启热门推荐SMG(): Boolean = hotRecommendSmg == "1"

    fun 开启热门推荐Live(): Boolean = hotRecommendLive == "1"

    fun 开启热门推荐6H(): Boolean = hotRecommend6H == "1"

    fun 开启推单TAB(): Boolean = tuiDanTab == "1"
}
