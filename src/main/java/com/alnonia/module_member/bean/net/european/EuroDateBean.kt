package com.alnonia.module_member.bean.net.european

/** A match day: its start in millis and label. */
data class EuroDateBean(var dateMillis: Long = 0L, var name: String = "") {
    var sel: Boolean = false
}
