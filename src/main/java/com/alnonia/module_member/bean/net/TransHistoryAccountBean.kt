package com.alnonia.module_member.bean.net

/** A record of the account history. */
data class TransHistoryAccountBean(
    var typeName: String? = null,
    var amount: String? = null,
    var createTime: Long = 0L,
)
