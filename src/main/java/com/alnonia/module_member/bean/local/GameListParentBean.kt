package com.alnonia.module_member.bean.local

import androidx.annotation.DrawableRes
import com.alnonia.module_member.main3.viewmodel.GameType

/**
 * A group of the game hall's right list: title and title marker, grid of [children] ([spanCount] columns,
 * cover [ratio]) or a list of sub-groups [listGroup]; [listGroup2] the typed lottery children (kept when passed as JSON); paddings in px.
 */
data class GameListParentBean(
    var title: String = "",
    @DrawableRes var drawableRes: Int = 0,
    var spanCount: Int = 3,
    var ratio: Float = 1f,
    var tag: String = "",
    var type: GameType = GameType.HOT,
    var children: List<Any> = ArrayList(),
    var topPadding: Int = 0,
    var bottomPadding: Int = 0,
    var group1Padding: Int = 0,
    var groupPadding: Int = 0,
    var paddingTop: Int = 0,
    var paddingStart: Int = 0,
    var paddingEnd: Int = 0,
    var paddingBottom: Int = 0,
    var gameType: GameType = type,
    var listGroup: List<GameMoreTypeBean> = ArrayList(),
    var listGroup2: List<GameMoreTypeBean2> = children.filterIsInstance<GameMoreTypeBean2>(),
)
