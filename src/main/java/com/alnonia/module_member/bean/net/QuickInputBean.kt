package com.alnonia.module_member.bean.net

/** A preset amount of a withdrawal form. */
data class QuickInputBean(
    var amount: String = ""
)
