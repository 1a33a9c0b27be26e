package com.alnonia.module_member.bean.net.tuidan

/** Row shown in place of a bet plan's hidden content, with who follows the plan. */
data class TuiDanDetailHideBean(
    var followUserList: List<TuiDanUserBean>? = null,
    /** Whether the follower list is unfolded. */
    var selUser: Boolean = false
)
