/*
 * Debounces clicks on tvBetSelf and then runs the activity's bet check for that view with the flag
 * set to false.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.databinding.LayoutDialogHotShoppingBinding

/**
 * 用户投注(tvBetSelf)点击监听器
 */
internal class BetSelfClickListener(
    private val clickedView: View,
    private val activity: LiveSportDetailActivity,
    private val binding: LayoutDialogHotShoppingBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        val lastClickTime = clickedView.getTag(R.id.id_tag_click)
        // Suppose the last accepted click was at 1000 ms. A tap at 1500 gives 500, which is not
        // above 600, so it is ignored. A tap at 1700 gives 700, so it is accepted and the tag
        // becomes 1700.
        if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString()
                .toLong() > 600L
        ) {
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            activity.goBetCheck(binding, binding.tvBetSelf, false)
        }
    }
}
