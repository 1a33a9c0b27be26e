package com.alnonia.module_member.bean.net.tuidan

/** A commission rate an expert can choose, and whether chosen. */
data class TuiDanCommissionRateBean(var rate: String = "", var isSel: Boolean = false)
