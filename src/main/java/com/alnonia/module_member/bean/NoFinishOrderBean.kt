package com.alnonia.module_member.bean

/** A deposit or withdrawal order not finished yet. */
data class NoFinishOrderBean(
    var transactionType: String? = null,
    var orderNo: String? = null,
    var amount: String? = null,
    var status: String? = null,
    /** Milliseconds left before a deposit order expires. */
    var expireTime: Long = 0L,
    var receivingBank: String? = null,
    var receivingCardNo: String? = null,
)
