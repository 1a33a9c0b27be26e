package com.alnonia.module_member.bean.net

/** A group of the history tab: title, period and its records. */
data class MainHistoryParentBean(
    var title: String = "",
    var startDate: Long = 0L,
    var endDate: Long = 0L,
    var list: List<MainHistoryChildBean> = ArrayList(),
)
