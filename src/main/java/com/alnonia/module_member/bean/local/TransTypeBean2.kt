package com.alnonia.module_member.bean.local

/** A type choice of the account history. */
data class TransTypeBean2(var value: String = "", var name: String = "", var isSel: Boolean = false, var list: List<TransFilterBean2> = emptyList())
