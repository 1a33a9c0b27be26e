package com.alnonia.module_member.bean.net.task

/** A step of the sign-in progress: reached, its day, current step, and whether it is the full-attendance step. */
data class SignDayAwardBean(var reached: Boolean = false, var day: Int = 0, var current: Boolean = false, var isFull: Boolean = false)
