package com.alnonia.module_member.bean.net.tuidan

/** An expert of the ranking. */
data class TuiDanRankBean(
    var guruId: String? = null,
    var avatar: String? = null,
    var nickname: String? = null,
    var showContent: String? = null,
    var typeName: String? = null,
    var hasFollowed: Boolean = false,
    /** Ranked among the live-dealer (true) or the sports tips. */
    var smg: Boolean = false,
    /** The ranking's time span. */
    var childType: Int = 0,
    /** Which ranking (hits, prize amount, profit rate) of which kind. */
    var childChildType: Int = 0,
    var description: String? = null,
    var sevenDaysOrder: String? = null,
    var sevenDayHit: String? = null,
    var sumHitAmount: String? = null,
    var profitRate: String? = null,
) {
    fun 是否关注(): Boolean = hasFollowed
}
