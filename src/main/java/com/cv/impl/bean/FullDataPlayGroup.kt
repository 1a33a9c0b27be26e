package com.cv.impl.bean

import java.io.Serializable

/**
 * 玩法分组: attribute 是可投注的选项。
 */
data class FullDataPlayGroup(
    var groupTag: String? = null,
    var groupName: String? = null,
    var attribute: MutableList<FullDataAttribute>? = null
) : Serializable {
    /** 界面显示用的组名 */
    var tempGroupName: String? = null

    /** 界面显示用的选项 */
    var tempList: MutableList<FullDataAttribute>? = null

    /** 筛选开关 */
    var filterList: List<Boolean>? = null
    var groupStatus: Int = 1//1 可投注
}
