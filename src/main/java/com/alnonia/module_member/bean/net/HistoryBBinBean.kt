package com.alnonia.module_member.bean.net

/** A bet of the BBIN sports history. */
class HistoryBBinBean {
    var orderNo: String? = null
    var betTime: String? = null
    var gameName: String? = null
    var betAmount: String? = null
    var payoff: String? = null
    var result: String? = null
}
