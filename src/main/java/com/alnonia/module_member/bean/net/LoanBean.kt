package com.alnonia.module_member.bean.net

/** A loan order. */
data class LoanBean(
    var orderNo: String? = null,
    var status: Int = 0,
    var borrowAmount: String? = null,
    var repayAmount: String? = null,
)
