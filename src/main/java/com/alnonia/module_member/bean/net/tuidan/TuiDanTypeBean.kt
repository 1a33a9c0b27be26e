package com.alnonia.module_member.bean.net.tuidan

/** A sort tab of the bet plans: label, sort key and whether chosen. */
data class TuiDanTypeBean(var name: String = "", var id: String = "", var isSel: Boolean = false)
