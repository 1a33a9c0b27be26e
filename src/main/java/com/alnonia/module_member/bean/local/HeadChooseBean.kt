package com.alnonia.module_member.bean.local

/** An avatar to choose from, and whether it is the chosen one. */
data class HeadChooseBean(var url: String = "", var isSel: Boolean = false)
