/*
 * Click listener that opens the lottery fragment through CPBaseFragment.startFragment and
 * throttles taps with a timestamp stored on targetView.
 */
package com.alnonia.module_member.heartwater

import android.view.View
import com.cv.impl.R
import com.cv.impl.config.GameSeriesType
import com.alnonia.module_member.buycp.CPBaseFragment
import obfuse.NPStringFog
import rdc.live.common.ext.mContext

internal class AddOnClickInlinedClick8(private val targetView: View,
        private val activity: LiuHeTuKuDetailsActivity
) : View.OnClickListener {
    public override fun onClick(view: View): Unit {
        // Ignore repeated clicks within 600 ms
        val tag: Any? = targetView.getTag(R.id.id_tag_click)
        // The tag holds the time of the last accepted click as a Long. If a click was accepted at
        // 1000 ms, one at 1500 ms (500 ≤ 600) is dropped and one at 1700 ms passes. The tag is
        // read from targetView, not from the clicked view.
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
            targetView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // A null lotteryId is replaced by a decoded default id, and the series tag is the _六合彩
            // id.
            CPBaseFragment.startFragment(context = activity.mContext, id =
                    activity.lotteryId ?: NPStringFog.decode(""), seriesTag = GameSeriesType._六合彩.id ?: NPStringFog.decode(""))
        }
    }
}
