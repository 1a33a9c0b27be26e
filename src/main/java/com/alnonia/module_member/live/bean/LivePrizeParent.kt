package com.alnonia.module_member.live.bean

/** The row of lotteries being drawn live. */
class LivePrizeParent(var list: List<LivePrizeBean>? = null)
