/*
 * Polls the play list every 5 seconds until the scope is cancelled. It can wait 5 seconds before
 * the first request.
 */
package com.alnonia.module_member.game.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.startLunXunList(
    needDelay: Boolean,
    model: ObSportDetailViewModel,
    playId: String
) {
    if (needDelay) {
        delay(5 * 1000)
    }
    while (isActive) {
        if (isActive) {
            // mObMatchBean is read on every pass, so later polls use whatever match bean the model
            // holds at that point.
            model.lunXunRequestPlayList(model.mObMatchBean, playId)
            delay(5 * 1000)
        }
    }
}
