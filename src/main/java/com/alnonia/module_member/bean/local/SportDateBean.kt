package com.alnonia.module_member.bean.local

/** A day tab of the sports list: label, day start in millis (0 today, -1 in play) and whether selected. */
data class SportDateBean(var name: String = "", var dateMilis: Long = 0L, var sel: Boolean = false)
