package com.alnonia.module_member.bean.net.task

/** Rewards of a sign-in: amounts and coupon names. */
data class SignSucBean(
    var amount: String? = null,
    var fullAmount: String? = null,
    var name: List<String> = ArrayList(),
    var nameExt: List<String> = ArrayList(),
)
