package com.alnonia.module_member.bean.net

/** A report reason: its text and whether it is the "cancel" row. */
data class ReportBean(var des: String? = null, var isCancel: Boolean = false)
