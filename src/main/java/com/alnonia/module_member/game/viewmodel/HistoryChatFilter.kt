/*
 * Awaits the history chat request and returns its messages in order, minus those with msgType -2.
 */
package com.alnonia.module_member.game.viewmodel

import rdc.live.coremodel.datamodel.http.chat.ObChatBean

import rxhttp.wrapper.coroutines.Await

internal suspend fun filterHistoryChat(await: Await<List<ObChatBean>>): List<ObChatBean> {
    return await.await().filter {
        (it.msgType != -2)
    }
}
