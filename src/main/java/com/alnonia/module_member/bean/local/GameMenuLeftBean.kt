package com.alnonia.module_member.bean.local

import androidx.annotation.DrawableRes
import com.alnonia.module_member.main3.viewmodel.GameType

/** An entry of the game hall's left menu: icon, name, category and whether it is selected. */
data class GameMenuLeftBean(
    @DrawableRes var res: Int = 0,
    var name: String = "",
    var type: GameType = GameType.HOT,
    var sel: Boolean = false,
    var isLast: Boolean = false,
    var urlCover: String? = null,
    var tag: Any? = null,
    var seriesName: String? = null,
    var seriesIcon: String? = null,
    var icon: String? = null,
)
