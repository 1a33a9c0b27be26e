package com.alnonia.module_member.bean.net

/** A bet of the IM sports history with its selections ([detailItems2]); [expand] and [showLine] are view state. */
data class HistoryImBean(
    var betId: String? = null,
    var wagerType: String? = null,
    var comboType: String? = null,
    var wagerCreationDateTime: String? = null,
    var isSettled: String? = null,
    var isCancelled: String? = null,
    var isConfirmed: String? = null,
    var oddsType: String? = null,
    var oddsValue: String? = null,
    var stakeAmount: String? = null,
    var payoutAmount: String? = null,
    var winLoss: String? = null,
    var detailItems: String? = null,
    var detailItems2: List<HistoryImItemsBean>? = null,
    var expand: Boolean = false,
    var showLine: Boolean? = false,
)
