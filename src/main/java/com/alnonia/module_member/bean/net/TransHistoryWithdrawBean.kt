package com.alnonia.module_member.bean.net

/** A record of the withdrawal history. */
data class TransHistoryWithdrawBean(
    var orderNo: String? = null,
    var amount: String? = null,
    var createTime: Long = 0L,
    var notes: String? = null,
    var status: Int = 0,
)
