package com.alnonia.module_member.live.page

import rdc.live.common.ext.toast

/** The outcome of a chat message sent from a match page: clears the input, or shows why it failed. */
internal class SportChatSendCallback(
    private val activity: LiveSportDetailActivity
) : (Boolean, Throwable?) -> Unit {

    override fun invoke(success: Boolean, error: Throwable?) {
        if (success) {
            activity.mAtInfo = null
            activity.viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
            activity.viewBinding.etInput.setText("")
        } else {
            toast(error)
        }
    }
}
