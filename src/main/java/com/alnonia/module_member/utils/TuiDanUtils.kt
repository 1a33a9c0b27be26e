/*
 * Maps a group id to an icon resource and a display name. Both lookups test the ids in a fixed
 * order, and the first match wins. 是否是滚球 and 是否是竞彩 are the shared predicates for the
 * GameSeriesType ids, and the CpEnumType 6H ids are compared directly. Names can also come from
 * the cached map or from MMkvFullDataUtils.mLoNameIdMap.
 */
package com.alnonia.module_member.utils

import com.cv.impl.config.GameSeriesType
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.MMkvFullDataUtils
import com.alnonia.module_member.R

import obfuse.NPStringFog

import rdc.live.common.util.cp.CpEnumType

object TuiDanUtils {

    /**
     * Consulted by getNameByChildThird only for ids that match no GameSeriesType check, and only
     * non-blank entries are used.
     */
    private val mLotteryIdNames = HashMap<String, String>()

    fun getIconByName(groupId: String?): Int {
        // A null id is replaced here only so that the predicates, which need a non-null String,
        // can be called; the 6H comparisons still use the raw groupId.
        val fallback = NPStringFog.decode("")
        return when {
            是否是滚球(groupId ?: fallback) -> R.drawable.icon_188_football
            是否是竞彩(groupId ?: fallback) -> R.drawable.icon_game_group_football
            groupId == CpEnumType._香港6H.id -> rdc.l161.R.drawable.icon_tuidan_hk
            groupId == CpEnumType._新澳门6H.id -> rdc.l161.R.drawable.icon_tuidan_macao
            else -> R.drawable.icon_188_chuan
        }
    }

    fun getNameByChildThird(groupId: String): String {
        return when {
            groupId == GameSeriesType._竞彩足球.id -> xmlToString(rdc.l161.R.string.竞彩足球)
            groupId == GameSeriesType._FB体育.id || groupId == GameSeriesType._9B体育_PM数据源.id -> xmlToString(rdc.l161.R.string.滚球)
            else -> {
                val cachedName = mLotteryIdNames[groupId]
                // A non-blank cached name takes priority even over the two 6H ids; otherwise the
                // full-data name map is the last lookup before the fixed fallback.
                when {
                    !cachedName.isNullOrBlank() -> cachedName
                    groupId == CpEnumType._香港6H.id -> xmlToString(rdc.l161.R.string.香港六合彩)
                    groupId == CpEnumType._新澳门6H.id -> xmlToString(rdc.l161.R.string.新澳门六合彩)
                    else -> MMkvFullDataUtils.mLoNameIdMap[groupId] ?: NPStringFog.decode("")
                }
            }
        }
    }

    fun 是否是滚球(key: String) = key == GameSeriesType._9B体育_PM数据源.id || key == GameSeriesType._FB体育.id

    fun 是否是竞彩(key: String) = key == GameSeriesType._竞彩足球.id
}
