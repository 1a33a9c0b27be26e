/*
 * Debounces a click and then hides the odds-change notice tvOddsChange in the shopping dialog
 * binding.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.databinding.LayoutDialogHotShoppingBinding
import rdc.live.common.ext.gone

/**
 * 隐藏赔率变化提示
 */
internal class OddsChangeHideClickListener(
    private val clickedView: View,
    private val binding: LayoutDialogHotShoppingBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        val lastClickTime = clickedView.getTag(R.id.id_tag_click)
        if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString()
                .toLong() > 600L
        ) {
            // Recording the time before hiding means a second tap within 600 ms does nothing, even
            // though the notice is already gone.
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            binding.tvOddsChange.gone()
        }
    }
}
