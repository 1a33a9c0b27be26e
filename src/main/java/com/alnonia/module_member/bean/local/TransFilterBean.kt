package com.alnonia.module_member.bean.local

/** A filter choice of the transaction history (type of deposit / withdrawal). */
data class TransFilterBean(var id: String = "", var value: String = "", var name: String = "", var isSel: Boolean = false)
