package com.alnonia.module_member.bean.local

/** A row of drawn numbers that can be expanded. */
data class NumExpandBean(var expand: Boolean = false, var numbers: MutableList<String> = ArrayList())
