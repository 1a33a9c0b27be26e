package com.alnonia.module_member.bean.local

/** A question of the FAQ list and its answer. */
data class TitleItemBean(
    var title: String? = null,
    var replyContent: String? = null
)
