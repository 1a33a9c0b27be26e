package com.alnonia.module_member.bean.net.tuidan

/** The expert's earnings. */
class TuiDanMyMoneyBean {
    /** One of my follow orders on a plan: the amount followed and its profit. */
    var followAmount: String? = null
    var followOrderProfit: String? = null
}
