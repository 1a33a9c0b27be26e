package com.alnonia.module_member.bean.net.b9

/** A player of a line-up and his place on the pitch (percent of width / height). */
data class Ob9bZhenRongChildBean(var id: String? = null, var name: String = "", var logo: String? = null, var x: String? = null, var y: String? = null)
