package com.alnonia.module_member.bean.net.tuidan

/** Header of a bet plan's comments: how many there are. */
data class TuiDanDetailCommentSizeBean(var size: Int = 0)
