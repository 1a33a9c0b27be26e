package com.alnonia.module_member.bean.net

/** A loan order (and the member's loan quota): amounts, review state and dates. */
data class LoanBean(
    var orderNo: String? = null,
    var status: Int = 0,
    var borrowAmount: String? = null,
    var repayAmount: String? = null,
    var totalAmount: String? = null,
    var nowAmount: String? = null,
    var remainAmount: String? = null,
    var remainRepayAmount: String? = null,
    var reviewStatus: String? = null,
    var remark: String? = null,
    var applyTime: Long = 0L,
    var approvalTime: Long = 0L,
    var repayTime: Long = 0L,
)
