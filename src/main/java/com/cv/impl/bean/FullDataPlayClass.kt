package com.cv.impl.bean

import java.io.Serializable

/**
 * 玩法下的分类
 */
data class FullDataPlayClass(
    var name: String? = null,
    var tag: String? = null,
    var playGroup: MutableList<FullDataPlayGroup>? = null
) : Serializable {
    var isSel: Boolean = false
    var status: Int = 1//1 可投注
}
