package com.alnonia.module_member.bean.net

/** A tab of the events page: name, icon, animation and whether selected. */
data class EventTypeBean(
    var eventName: String? = null,
    var iconUrl: String? = null,
    var jsonUrl: String? = null,
    var isSel: Boolean = false,
)
