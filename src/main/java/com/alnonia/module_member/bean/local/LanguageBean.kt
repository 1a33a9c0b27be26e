package com.alnonia.module_member.bean.local

import com.talvinor.LanguageUtil

/** A language the user can switch the app to: its icon, shown name and whether it is the selected one. */
data class LanguageBean(
    var language: LanguageUtil.SupportLanguage,
    var icon: Int,
    var name: String,
    var sel: Boolean = false,
)
