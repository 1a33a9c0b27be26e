package com.alnonia.module_member.utils

import java.util.TimeZone

object MyTimeUtils {
    /** How far the device's time zone is ahead of Beijing time (GMT+8), in ms. */
    fun getOffset(): Long {
        val now = System.currentTimeMillis()
        return (TimeZone.getDefault().getOffset(now) - TimeZone.getTimeZone("GMT+8").getOffset(now)).toLong()
    }
}
