package com.alnonia.module_member.bean.net.ob

/** A tab of a match page: id and name, and whether selected. */
data class ObDetailTabBean(var id: Int? = 0, var name: String = "", var isSel: Boolean = false) {
    var sel: Boolean
        @JvmName("getSelected") get() = isSel
        @JvmName("setSelected") set(value) {
            isSel = value
        }
}
