package com.alnonia.module_member.bean.net

/** An entry of a navigation menu: code of the page it opens, label and icon. */
data class NaviMenuBean(var code: String? = null, var desc: String? = null, var icon: String? = null)
