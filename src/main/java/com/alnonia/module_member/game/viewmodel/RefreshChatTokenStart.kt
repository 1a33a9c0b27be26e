/*
 * Starts a chat token refresh by posting a Start state carrying the old token.
 */
package com.alnonia.module_member.game.viewmodel

import com.alnonia.module_member.base.DataState

/**获取用户聊天 token入口*/
fun ObSportDetailChatViewModel.refreshChatTokenStart(oldToken: String) {
    chatTokenLiveData.value = DataState.Start(oldToken)
}
