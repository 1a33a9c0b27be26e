/*
 * Completion callback for sending chat text. It clears the mention info and the input box after
 * every send, and toasts the error only on failure.
 */
package com.alnonia.module_member.live.page

import rdc.live.common.ext.toast

internal class SendTextCallback(
    private val activity: LiveSportDetailActivity
) : (Boolean, Throwable?) -> Unit {

    override fun invoke(success: Boolean, error: Throwable?) {
        activity.mAtInfo = null
        activity.viewBinding.etInput.setText("")
        if (!success) {
            toast(error)
        }
    }
}
