package com.cv.impl.bean

import java.io.Serializable

/**
 * 彩种的玩法
 */
data class FullDataPlay @JvmOverloads constructor(
    var playName: String? = null,
    var playTag: String? = null,
    var playClass: MutableList<FullDataPlayClass>? = null
) : Serializable {
    var isSel: Boolean = false
    var playStatus: Int = 1//1 可投注
    var documentary: Int = 0//1 可跟单
    /** 六合彩左侧的 "跟单" 项 (热门推单), 不是玩法 */
    var isGenDan: Boolean = false
}
