package com.alnonia.module_member.bean.net.tuidan

/** Row shown in place of a bet plan's hidden content, with who follows the plan. */
data class TuiDanDetailHideBean(
    var followUserList: List<TuiDanUserBean>? = null
)
