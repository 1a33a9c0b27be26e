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

    var onlyFollower: String? = null//只允许跟单者评论
    var commentVipLevel: String? = null//评论所需 VIP 等级
    var guruVipLevelLimit: String? = null//成为大神所需 VIP 等级
    var followBetMainSwitch: String? = null//跟单总开关
    var rollerBallPopularSwitch: String? = null//滚球人气开关
    var maxSixPopularSwitch: String? = null//六合彩人气开关
    var lotteryPopularSwitch: String? = null//彩票人气开关
    var leastFollowAmount: String? = null//最低跟单金额
}
