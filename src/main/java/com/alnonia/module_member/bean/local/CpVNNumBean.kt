package com.alnonia.module_member.bean.local

/** Drawn numbers of a Vietnamese lottery, grouped by prize (one [NumExpandBean] a prize). */
data class CpVNNumBean(var id: String? = null, var numbers: MutableList<NumExpandBean> = ArrayList())
