package com.alnonia.module_member.bean.net.b9

/** A past match of a head-to-head record; [showLine] draws its separator. */
data class Ob9bZhanJiHistoryBean(var panLuResult: Int = 0, var showLine: Boolean = true)
