/*
 * Completion callback for a chat send: it clears the reply target and the input box, and shows a
 * toast with the error only when sending failed.
 */
package com.alnonia.module_member.main2.fragment

import rdc.live.common.ext.toast

internal class SportBuyDetailsActivityInitView8Lambda(private val activity: SportBuyDetailsActivity) :
    Function2<Boolean, Throwable?, Unit> {
    override fun invoke(result: Boolean, ex: Throwable?) {
        activity.mAtInfo = null
        activity.viewBinding.etInput.setText("")
        if (!result) toast(ex)
    }
}
