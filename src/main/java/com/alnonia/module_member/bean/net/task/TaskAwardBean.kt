package com.alnonia.module_member.bean.net.task

/** Rewards of a task: amounts and coupon names. */
data class TaskAwardBean(
    var amount: String? = null,
    var fullAmount: String? = null,
    var name: List<String> = ArrayList(),
    var nameExt: List<String> = ArrayList(),
    var activityId: String? = null,
)
