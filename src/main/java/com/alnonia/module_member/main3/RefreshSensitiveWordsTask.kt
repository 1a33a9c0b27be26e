package com.alnonia.module_member.main3

/**
 * A suspending function whose body does nothing, so awaiting it completes immediately.
 */
internal suspend fun refreshSensitiveWordsTask() {
}
