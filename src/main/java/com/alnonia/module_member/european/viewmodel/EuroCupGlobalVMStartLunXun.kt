/*
 * Calls EuroCupGlobalVM.requestAllMatchList every 15 seconds until the scope is cancelled, and
 * cancellation also interrupts the delay.
 */
package com.alnonia.module_member.european.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.startLunXun() {
    while (isActive) {
        EuroCupGlobalVM.requestAllMatchList()
        delay(15000L)
    }
}
