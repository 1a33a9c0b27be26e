package com.alnonia.module_member.bean.net.tuidan

/** Bottom row of a bet plan's comments. */
class TuiDanDetailCommentBottomBean
