package com.alnonia.module_member.bean.local

/** A status choice of the transaction history. */
data class TransTypeBean(var id: String = "", var value: String = "", var name: String = "", var isSel: Boolean = false)
