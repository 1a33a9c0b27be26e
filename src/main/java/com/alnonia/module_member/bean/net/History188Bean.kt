package com.alnonia.module_member.bean.net

/** A bet of the 188 sports history. */
class History188Bean {
    var orderNo: String? = null
    var betTime: String? = null
    var stake: String? = null
    var profit: String? = null
    var settlementStatus: String? = null
    var confirmStatus: String? = null
    var selections: MutableList<History188ChildBean> = ArrayList()
}
