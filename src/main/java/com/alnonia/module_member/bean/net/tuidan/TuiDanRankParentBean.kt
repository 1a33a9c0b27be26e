package com.alnonia.module_member.bean.net.tuidan

/** An expert of a ranking list. */
data class TuiDanRankParentBean(var guruId: String? = null, var hasFollowed: Boolean = false)
