/*
 * Logs, for each pair in mDpiScreens, a title built from the pair's second value, then the dpi and
 * a value scaled from it by mRatio, all through Log.e under one tag.
 */
package com.alnonia.module_member.utils

import obfuse.NPStringFog

import rdc.live.coremodel.util.Log

object DimensUtils {

    //打印dimens
    fun printDimens() {
        mDpiScreens.forEach {
            val dpi: Int = it.first
            // toInt truncates toward zero: 240 * 2.2222223 ≈ 533.33 gives 533.
            val udp = (it.first * mRatio).toInt()
            val title = NPStringFog.decode("") + it.second + NPStringFog.decode("")
            val tag = NPStringFog.decode("")
            Log.e(tag, title)
            val prefix = NPStringFog.decode("")
            val suffix = NPStringFog.decode("")
            Log.e(tag, prefix + dpi + suffix)
            Log.e(tag, NPStringFog.decode("") + udp + suffix)
        }
    }

    private val mRatio = 2.2222223f

    //<dpi,分辨率>
    private val mDpiScreens = listOf(
        240 to 720,
        260 to 720,
        300 to 900,
        320 to 720,
        360 to 1080,
        400 to 1080,
        420 to 1080,
        440 to 1080,
        480 to 1080,
        560 to 1440,
        640 to 1440
    )
}
