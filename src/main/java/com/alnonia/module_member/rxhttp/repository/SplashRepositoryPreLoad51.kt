/*
 * Stores the given Throwable's message in AppConstants.mPreFVInfo and logs it. A null message is
 * appended as the text "null".
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.config.AppConfig
import com.alnonia.module_member.constants.AppConstants

import obfuse.NPStringFog

suspend fun splashRepositoryPreLoad51(it: Throwable) {
    AppConstants.mPreFVInfo = NPStringFog.decode("") + it.message
    val log = NPStringFog.decode("") + it.message
    if (log.isNotBlank()) {
        AppConfig.logE(log)
    }
}
