/*
 * Holds a fixed list of date-range options, each a Triple of two ints and a localized label; the
 * first int is 0 in every entry.
 */
package com.alnonia.module_member.agent

import com.cv.impl.ext.xmlToString
import rdc.l161.R

object AgentUtils {

    val mDateChoose: List<Triple<Int, Int, String>> = listOf(
        Triple(0, 0, xmlToString(R.string.昨日)),
        Triple(0, 3, xmlToString(R.string.last_week)),
        Triple(0, 5, xmlToString(R.string.last_month)),
        Triple(0, 1, xmlToString(R.string.今日)),
        Triple(0, 2, xmlToString(R.string.本周)),
        Triple(0, 4, xmlToString(R.string.本月))
    )
}
