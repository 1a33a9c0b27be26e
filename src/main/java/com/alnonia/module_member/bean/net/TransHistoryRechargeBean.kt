package com.alnonia.module_member.bean.net

/** A record of the deposit history. */
data class TransHistoryRechargeBean(
    var orderNo: String? = null,
    var amount: String? = null,
    var createTime: Long = 0L,
    var status: Int = 0,
)
