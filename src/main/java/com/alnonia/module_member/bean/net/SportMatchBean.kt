package com.alnonia.module_member.bean.net

/** A match of the football lottery. */
data class SportMatchBean(var matchId: Long = 0L)
