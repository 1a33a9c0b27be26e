/*
 * Mutates the given bean in place and publishes that same instance through chatSendLiveData.
 */
package com.alnonia.module_member.game.viewmodel

import rdc.live.coremodel.datamodel.http.chat.ObChatBean

//需要时将消息标记为发送中并通知
internal suspend fun sendChatStatus(
    model: ObSportDetailChatViewModel,
    addSending: Boolean,
    chatBean: ObChatBean,
) {
    if (addSending) {
        chatBean.sendStatus = 1
        model.chatSendLiveData.value = chatBean
    }
}
