package com.alnonia.module_member.bean.net.european

/** A play section of a match page: name, options and whether it is folded. */
data class EuroCupMatchTabBean(
    var name: String = "",
    var expandName: String = "",
    var datas: List<EuroCupOptionBean> = ArrayList(),
    var isSel: Boolean = false,
)
