package com.alnonia.module_member.bean.net

/** Chat login of a visitor: its member id and token. */
data class ChatTokenBean(var memberId: String? = null, var token: String? = null)
