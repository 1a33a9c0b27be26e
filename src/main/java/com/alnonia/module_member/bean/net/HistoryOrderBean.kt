package com.alnonia.module_member.bean.net

/** Sort order asked of a history list. */
data class HistoryOrderBean(var order: String = "")
