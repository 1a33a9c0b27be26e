package com.alnonia.module_member.utils

import com.tencent.rtmp.TXBitrateItem

import obfuse.NPStringFog

import kotlin.math.min

/**
 * Turns a TXBitrateItem into a label from the shorter side of its resolution, with one fixed label
 * for each known band.
 */
object VideoBitrateUtils {

    fun showBitrate(item: TXBitrateItem): String {
        // 以视频分辨率最小的一边为准
        val minSide = min(item.width, item.height)
        // Each band excludes its upper bound, so 165 matches nothing. Any size outside all bands
        // returns its number as text, such as "600".
        return when {
            minSide in 124 until 165 -> NPStringFog.decode("")
            minSide in 220 until 261 -> NPStringFog.decode("")
            minSide in 340 until 381 -> NPStringFog.decode("")
            minSide in 460 until 501 -> NPStringFog.decode("")
            minSide in 700 until 741 -> NPStringFog.decode("")
            minSide in 1060 until 1101 -> NPStringFog.decode("")
            minSide in 1420 until 1461 -> NPStringFog.decode("")
            else -> "$minSide"
        }
    }
}
