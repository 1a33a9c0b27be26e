package com.alnonia.module_member.bean.net.b9

/** A player's details. */
class Ob9bPlayerInfoBean {
    var playerId: String? = null
}
