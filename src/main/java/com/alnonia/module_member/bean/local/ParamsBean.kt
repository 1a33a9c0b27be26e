package com.alnonia.module_member.bean.local

/** Settings handed to the currency chart page. */
data class ParamsBean(var theme: Boolean = true, var symbol: String? = null, var interval: String? = null, var language: String? = null)
