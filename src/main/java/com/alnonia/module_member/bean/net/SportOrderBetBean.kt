package com.alnonia.module_member.bean.net

/** Result of placing a football-lottery bet: its order number. */
data class SportOrderBetBean(var orderNo: String? = null)
