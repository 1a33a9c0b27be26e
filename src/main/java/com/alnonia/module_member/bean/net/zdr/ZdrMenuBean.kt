package com.alnonia.module_member.bean.net.zdr

/** An entry of the home menu; [code] names the page it opens. */
data class ZdrMenuBean(var code: String? = null, var name: String? = null, var icon: String? = null)
