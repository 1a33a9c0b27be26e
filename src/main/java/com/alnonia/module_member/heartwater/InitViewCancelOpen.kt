/*
 * Function object that, given a CancelOpenBean, asks the activity's view model to reload the
 * lottery history, at most once per cancelOpenTag.
 */
package com.alnonia.module_member.heartwater

import com.cv.impl.bean.CancelOpenBean
import kotlin.jvm.internal.Lambda
import obfuse.NPStringFog

internal class InitViewCancelOpen(private val cancelOpenTag: String,
        private val activity: LiuHeTuKuDetailsActivity
) : Lambda<Unit>(1), (CancelOpenBean) -> Unit {
    public override operator fun invoke(bean: CancelOpenBean) {
        // hasDoneInfo records the tags already handled, so a repeated delivery of the same bean
        // with this tag does not fetch again. A null lotteryId is sent as a decoded default.
        if (!bean.hasDoneInfo.contains(cancelOpenTag)) {
            bean.hasDoneInfo.add(cancelOpenTag)
            activity.mViewModel.getLotteryHistory(activity.lotteryId ?: NPStringFog.decode(""))
        }
    }
}
