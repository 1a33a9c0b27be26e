/*
 * Pulls the value for a key out of an encoded string. It logs the input, URL-decodes it with a
 * prefix, and keeps the last segment. It then picks the last entry that contains the key and
 * returns that entry's value, but only if the entry's name equals the key exactly.
 * getValueNumByKey further reduces that value with a regex.
 */
package com.cv.impl.utils

import com.cv.impl.config.AppConfig
import java.net.URLDecoder
import obfuse.NPStringFog

object MyShareTraceUtils {

    /**
     * 获取字符串中指定key的数据
     * @param info 字符串
     * @param key 键
     */
    fun getValueByKey(info: String?, key: String?): String {
        if (info.isNullOrBlank() || key.isNullOrBlank()) {
            return NPStringFog.decode("")
        }
        //输出日志
        val logMsg = NPStringFog.decode("") + info
        if (logMsg.isNotBlank()) {
            AppConfig.logE(logMsg)
        }
        // If decoding fails, the raw info is used without the prefix.
        val fStr: String = try {
            URLDecoder.decode(NPStringFog.decode("") + info, NPStringFog.decode(""))
        } catch (e: Exception) {
            e.printStackTrace()
            info
        }
        // findLast means a later duplicate key wins. Because it matches with contains, a later
        // entry named uid is chosen for key id, fails the equality test below, and gives an empty
        // result even if an exact id entry comes earlier.
        return fStr.split(NPStringFog.decode("")).lastOrNull()
            ?.split(NPStringFog.decode(""))
            //查询key
            ?.findLast { it.contains(key + "") }
            //分隔key
            ?.split(NPStringFog.decode(""))
            //第一项需与key一致
            ?.let { parts ->
                if ((parts.firstOrNull() ?: NPStringFog.decode("")) == key) {
                    // If the entry splits into more than two pieces, only the last piece is
                    // returned.
                    parts.lastOrNull() ?: NPStringFog.decode("")
                } else {
                    NPStringFog.decode("")
                }
            } ?: NPStringFog.decode("")
    }

    /**
     * 获取字符串中指定key的数据中匹配的部分
     * @param info 字符串
     * @param key 键
     */
    fun getValueNumByKey(info: String?, key: String?): String {
        val value = getValueByKey(info, key)
        // A blank value is returned as is, without running the regex.
        if (value.isBlank()) return value
        // find keeps only the first match in the value.
        return NPStringFog.decode("").toRegex().find(value)?.value
            ?: NPStringFog.decode("")
    }

}
