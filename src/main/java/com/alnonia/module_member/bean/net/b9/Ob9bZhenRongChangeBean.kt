package com.alnonia.module_member.bean.net.b9

/** A substitution of a match: the minute, the player coming on and the one going off. */
class Ob9bZhenRongChangeBean {
    var time: String? = null
    var upName: String? = null
    var downName: String? = null
}
