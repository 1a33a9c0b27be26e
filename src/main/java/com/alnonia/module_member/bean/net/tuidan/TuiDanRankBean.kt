package com.alnonia.module_member.bean.net.tuidan

/** An expert of the ranking. */
data class TuiDanRankBean(
    var guruId: String? = null,
    var avatar: String? = null,
    var nickname: String? = null,
    var showContent: String? = null,
    var typeName: String? = null,
    var hasFollowed: Boolean = false,
) {
    fun 是否关注(): Boolean = hasFollowed
}
