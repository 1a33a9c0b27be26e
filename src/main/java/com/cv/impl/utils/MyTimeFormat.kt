package com.cv.impl.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 查询条件里的时间
 */
object MyTimeFormat {

    private const val DATE_PATTERN = "yyyy-MM-dd"

    /**
     * 开始日期和结束日期 (yyyy-MM-dd, 或已经是毫秒时间戳) 转成查询参数: (开始日 0 点, 结束日 23:59:59.999) 的毫秒时间戳。
     */
    fun formatParamDate(startDate: String?, endDate: String?): Pair<String, String> {
        val start = toMillis(startDate)?.let { dayStart(it) }
        val end = toMillis(endDate)?.let { dayStart(it) + 24 * 3600 * 1000L - 1 }
        return (start?.toString() ?: "") to (end?.toString() ?: "")
    }

    fun 获取当天凌晨的时间戳(): Long = dayStart(System.currentTimeMillis())

    private fun toMillis(date: String?): Long? {
        if (date.isNullOrBlank()) return null
        date.trim().toLongOrNull()?.let { return it }
        return try {
            SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date.trim())?.time
        } catch (e: Exception) {
            null
        }
    }

    private fun dayStart(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
