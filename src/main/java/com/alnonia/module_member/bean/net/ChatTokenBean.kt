package com.alnonia.module_member.bean.net

/** Chat login of a visitor: its member id, token and the token the chat socket takes. */
data class ChatTokenBean(var memberId: String? = null, var token: String? = null, var imToken: String? = null)
