package com.cv.impl.bean

import java.io.Serializable

/**
 * 可投注的选项, attrStatus: 1 可投注。
 */
data class FullDataAttribute(
    var attrName: String? = null,
    var attrTag: String? = null,
    var attrStatus: Int = 1,
    var odds: String? = null,//赔率
    var playGroupTag: String? = null,
    var minAmount: String? = null,
    var maxAmount: String? = null
) : Serializable {
    var isSel: Boolean = false
    /** Name of the play group the option belongs to (set when groups are merged or flattened). */
    var groupName: String? = null
    /** Tags of the play and play class the option belongs to (set when the full data is loaded). */
    var playTag: String = ""
    var playClassTag: String = ""
    var playClassName: String? = null
    /** K3: show the option as a pair / a triple of its number. */
    var show2Name: Boolean = false
    var show3Name: Boolean = false
}
