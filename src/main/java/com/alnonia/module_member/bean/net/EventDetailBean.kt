package com.alnonia.module_member.bean.net

/** Details of a promotion: title, cover and its text (HTML). */
data class EventDetailBean(
    var activityTitle: String? = null,
    var url: String? = null,
    var content: String? = null,
)
