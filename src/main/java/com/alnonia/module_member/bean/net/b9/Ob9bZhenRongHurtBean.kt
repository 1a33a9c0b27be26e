package com.alnonia.module_member.bean.net.b9

/** An injured or suspended player of a match: name and reason. */
class Ob9bZhenRongHurtBean {
    var name: String? = null
    var reason: String? = null
}
