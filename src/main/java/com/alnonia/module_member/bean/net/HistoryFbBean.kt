package com.alnonia.module_member.bean.net

/** A bet of the FB sports history; its selections come as JSON in [betList], parsed into [betList2]. */
data class HistoryFbBean(
    var orderId: String? = null,
    var stakeAmount: String? = null,
    var createTime: String? = null,
    var betList: String? = null,
    var betList2: MutableList<HistoryFbListBean>? = null,
)
