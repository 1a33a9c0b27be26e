package com.alnonia.module_member.bean.net

/** A bet of the PM sports history; its selections come as JSON in [betRecordList], parsed into [betRecordList2]. */
data class HistoryPmBean(
    var orderNo: String? = null,
    var orderStatus: Int = 0,
    var orderTime: String? = null,
    var validOrderAmount: String? = null,
    var betRecordList: String? = null,
    var betRecordList2: MutableList<HistoryPmItemsBean> = ArrayList(),
)
