package com.alnonia.module_member.rxhttp.repository

import com.blankj.utilcode.util.SPUtils

/** The member's pending money transfer into a game, kept across starts so an unfinished one can be finished. */
object UserData {
    /** 0 none, 1 into the game, 2 out of it. */
    var direction = 0
    var nextGameTag = ""
    var transferMoney = ""

    /** The transfer as stored: "direction,gameTag,money". */
    val gameTransferRecordBean: String
        get() = if (direction == 0) "" else "$direction,$nextGameTag,$transferMoney"

    val prefUtils = Prefs

    object Prefs {
        var gameTransferRecord: String
            get() = SPUtils.getInstance().getString("game_transfer_record", "")
            set(value) = SPUtils.getInstance().put("game_transfer_record", value)
    }
}
