package com.alnonia.module_member.bean.net.withdraw

/** A withdrawal way: its coin type and whether it is open. */
data class WithDrawType2024Bean(
    var rateType: String? = null,
    var status: String? = null,
    var sort: Int = 0,
    var showBalance: String? = null,
)
