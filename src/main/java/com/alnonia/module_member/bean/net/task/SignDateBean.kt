package com.alnonia.module_member.bean.net.task

/** A day of the sign-in calendar: label, day start, whether signed and its coins. */
data class SignDateBean(var dateText: String = "", var millTimeStart: Long = 0L, var hasSign: Boolean = false, var coin: String? = null)
