/*
 * Marks the start of sharing an order by setting shareOrderLiveData to DataState.Start with no
 * payload.
 */
package com.alnonia.module_member.game.viewmodel

import com.alnonia.module_member.base.DataState

private class ObSportDetailChatShareOrder(private val model: ObSportDetailChatViewModel) {

    fun run() {
        model.shareOrderLiveData.value = DataState.Start(null)
    }

}
