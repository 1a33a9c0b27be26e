package com.alnonia.module_member.buycp

import com.cv.impl.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Time (ms) spent since [time] clearing the selections of [fragment]'s option list. */
internal fun loadShoppingTime(fragment: CPBaseFragment<*>, time: Long): Long =
    System.currentTimeMillis() - time

/** Logs the time spent since [time] taking the option [attrTag] out of the bet slip. */
internal suspend fun CPSSCFragment.delByShoppingBlock(time: Long, attrTag: String) {
    val cost = withContext(Dispatchers.IO) { System.currentTimeMillis() - time }
    AppConfig.logE("delByShopping $attrTag ${cost}ms")
}
