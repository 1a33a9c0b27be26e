package com.cv.impl.utils

/**
 * 字符串和列表的互转 (逗号分隔) 等。
 */
object MyStringUtils {

    private const val SEPARATOR = ","

    fun string2List(str: String?): List<String> =
        str?.split(SEPARATOR)?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    fun list2String(list: List<String>?): String = list?.joinToString(SEPARATOR) ?: ""

    /** 去掉重复的字符, 剩下各不相同的字符 */
    fun strFilterNotSame(str: String?): String = str?.toCharArray()?.distinct()?.joinToString("") ?: ""
}
