package com.alnonia.module_member.bean.net.european

/** A tab (stage or group) of the European championship pages. */
data class EuroSimpleTabBean(var id: String? = null, var name: String? = null, var isSel: Boolean = false) {
    var sel: Boolean
        @JvmName("getSelected") get() = isSel
        @JvmName("setSelected") set(value) {
            isSel = value
        }
}
