package com.alnonia.module_member.utils

object RtcEngineUtils {
    /** The text whose bytes [hex] spells in hexadecimal (e.g. a stream's encryption key). */
    @JvmStatic
    fun hexToAscii(hex: String?): String {
        if (hex.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        var i = 0
        while (i + 1 < hex.length) {
            sb.append(hex.substring(i, i + 2).toInt(16).toChar())
            i += 2
        }
        return sb.toString()
    }
}
