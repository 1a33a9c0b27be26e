package com.alnonia.module_member.bean.net

/** A group of the history tab: title, period and its records. */
data class MainHistoryParentBean(
    var title: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var list: List<Any> = ArrayList(),
)
