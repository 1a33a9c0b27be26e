/*
 * Two-argument callback: it always clears the activity's mAtInfo and rewrites the etInput text,
 * and shows a toast for the Throwable only when the Boolean is false.
 */
package com.alnonia.module_member.game.ob

import obfuse.NPStringFog
import rdc.live.common.ext.toast

internal class ObSportsNewsDetailActivityInitView7Lambda(val activity: ObSportsNewsDetailActivity) : Function2<Boolean, Throwable?, Unit> {
    override fun invoke(it: Boolean, it2: Throwable?) {
        activity.mAtInfo = null
        activity.viewBinding.etInput.setText(NPStringFog.decode(""))
        if (!it) {
            toast(it2)
        }
    }
}
