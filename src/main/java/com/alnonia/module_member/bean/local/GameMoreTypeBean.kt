package com.alnonia.module_member.bean.local

import androidx.annotation.DrawableRes
import com.alnonia.module_member.main3.viewmodel.GameType

/** A game platform card of the game hall: icon, title, description, state and its own sub-list. */
data class GameMoreTypeBean(
    @DrawableRes var icon: Int = 0,
    var title: String = "",
    var content: String = "",
    var gameType: GameType = GameType.HOT,
    var isOpen: Boolean = true,
    var seriesTag: String? = null,
    var isHot: Boolean = false,
    var showNew: Boolean = false,
    var listGroup: List<Any> = ArrayList(),
)
