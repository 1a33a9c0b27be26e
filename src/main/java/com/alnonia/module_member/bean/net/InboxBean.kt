package com.alnonia.module_member.bean.net

/** A message of the inbox. */
data class InboxBean(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var createTime: Long = 0L,
    var hasRead: Boolean = false,
)
