package com.alnonia.module_member.utils

import com.cv.impl.ext.xmlToString
import rdc.l161.R

/** Turns the bet codes of a football-lottery order into words. */
object SportTypeConvert {

    /**
     * The picks of [betContent] (codes separated by commas: 3 home win, 1 draw, 0 away win; other codes as they
     * are), followed by the handicap or line of [betContentExt] in brackets when there is one.
     */
    @JvmStatic
    fun getBetInfo(betContent: String?, betContentExt: String?): String {
        val picks = betContent.orEmpty().split(',').filter { it.isNotBlank() }.joinToString(" ") {
            when (it.trim()) {
                "3" -> R.string.主胜.xmlToString()
                "1" -> R.string.平.xmlToString()
                "0" -> R.string.主负.xmlToString()
                else -> it.trim()
            }
        }
        return if (betContentExt.isNullOrBlank()) picks else "$picks ($betContentExt)"
    }
}
