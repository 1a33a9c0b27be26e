package com.alnonia.module_member.bean

/** A deposit or withdrawal order not finished yet. */
data class NoFinishOrderBean(var transactionType: String? = null)
