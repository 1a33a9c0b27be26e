/*
 * Awaits the request and returns a default-constructed Total188Bean whenever awaiting throws.
 */
package com.alnonia.module_member.rxhttp.repository

import com.alnonia.module_member.bean.net.Total188Bean
import rxhttp.wrapper.coroutines.Await

suspend fun Await<Total188Bean>.getTotalSmgOnErrorReturn(): Total188Bean {
    return runCatching {
        await()
    }.getOrElse {
        Total188Bean()
    }
}
