package com.alnonia.module_member.bean.response

/** Server reply whose payload is under `items` (lists), with the usual `code` and `msg`. */
data class BaseItemsResponse<T>(
    var code: Int = -1,
    var msg: String? = null,
    var items: T? = null,
    var totalNum: Int = 0,
) {
    /** Sums over the listed bets (bet lists only). */
    var betsAmount: Double? = null
    var winLoseAmount: String? = null
    var betsValidAmount: String? = null
    var winAmount: Double? = null
}
