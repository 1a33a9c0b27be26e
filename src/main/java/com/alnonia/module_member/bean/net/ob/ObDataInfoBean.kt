package com.alnonia.module_member.bean.net.ob

/** A block of match intelligence: title, lines and colour. */
data class ObDataInfoBean(var title: String = "", var list: List<String> = ArrayList(), var color: Int = 0)
