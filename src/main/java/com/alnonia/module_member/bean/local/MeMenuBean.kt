package com.alnonia.module_member.bean.local

import androidx.annotation.DrawableRes

/** An entry of the "me" tab's menus, with the extras some entries show (badge, version, switch, language, ping). */
data class MeMenuBean(var name: String = "", @DrawableRes var iconRes: Int = 0) {
    var unReadNum: Int = 0
    var pingMs: CharSequence? = null
    var currentVersion: String = ""
    var hasRed: Boolean = false
    var isLanguage: Boolean = false
    var language: String = ""
    var isSwitchView: Boolean = false
    var isSwitchOpen: Boolean = false
    var isChangeHome: Boolean = false
}
