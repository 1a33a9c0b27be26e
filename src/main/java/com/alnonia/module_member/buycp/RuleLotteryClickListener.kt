/*
 * Debounces taps: the last accepted click time is kept in the view's tag, and the fragment's view
 * model is asked for rules only if more than 600 ms have passed.
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R
import obfuse.NPStringFog

class RuleLotteryClickListener constructor(
    val clickedView: View,
    val fragment: CPSSCFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // No tag yet counts as time 0, so the first tap always passes.
        val lastClickTime: Long = if (clickedView.getTag(R.id.id_tag_click) == null) {
            0L
        } else clickedView.getTag(R.id.id_tag_click).toString().toLong()
        val realClickTime = System.currentTimeMillis()
        // Taps at 1000 and 1500 ms differ by 500, so the second is ignored.
        if (realClickTime - lastClickTime > 600) {
            //记录当前点击的时间戳
            clickedView.setTag(R.id.id_tag_click, realClickTime)
            fragment.mViewModel.requestRuleByLottery(fragment.mIdStr, NPStringFog.decode(""), true)
        }
    }
}
