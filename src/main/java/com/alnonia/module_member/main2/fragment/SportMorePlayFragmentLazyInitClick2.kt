/*
 * After a 600 ms repeat-click guard, posts the fragment's mFootballLotteryChildInfo on the default
 * EventBus when it is set, then finishes the host activity.
 */
package com.alnonia.module_member.main2.fragment

import android.view.View
import com.cv.impl.R
import org.greenrobot.eventbus.EventBus

class SportMorePlayFragmentLazyInitClick2(private val clickedView:View, private val fragment: SportMorePlayFragment): View.OnClickListener {
    override fun onClick(v: View) {
        clickedView.apply {
            val id_tag_click = R.id.id_tag_click
            val lastTime = getTag(id_tag_click)
            if (lastTime == null || System.currentTimeMillis() - lastTime.toString().toLong() > 600) {
                setTag(id_tag_click, System.currentTimeMillis())

                val footballLotteryChildInfo = fragment.mFootballLotteryChildInfo
                footballLotteryChildInfo?.let {
                    EventBus.getDefault().post(it)
                }

                // This runs even when the info is null, closing the activity with nothing posted.
                // The post comes first, so it is sent before finish is called.
                fragment.mActivity.finish()
            }
        }
    }
}
