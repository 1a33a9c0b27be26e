package com.alnonia.module_member.bean.local

/** A filter choice of the transaction history, shown by [desc]. */
data class TransFilterBean2(var value: String = "", var desc: String = "", var isSel: Boolean = false)
