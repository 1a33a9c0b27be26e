package com.alnonia.module_member.bean.local

/** One drawn number of a lottery, with the lottery and series it belongs to. */
data class CpNumBean(var lotteryId: String? = null, var num: String = "", var seriesTag: String = "")
