package com.alnonia.module_member.bean.response

/**
 * Server reply whose payload is under `items` (lists), with the usual `code` and `msg`; bet-record lists also
 * carry their totals (staked, won/lost, valid stake, won).
 */
data class BaseItemsResponse<T>(
    var code: Int = -1,
    var msg: String? = null,
    var items: T? = null,
    var totalNum: Int = 0,
) {
    var betsAmount: Double = 0.0
    var winLoseAmount: String? = null
    var betsValidAmount: String? = null
    var winAmount: Double = 0.0
}
