package com.alnonia.module_member.bean.net.tuidan

/** Row of a hidden follower list: the follower and the amount followed. */
class TuiDanDetailHideUserBean {
    var nickname: String? = null
    var followAmountCurrency: String? = null
}
