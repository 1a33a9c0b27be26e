/*
 * Handles taps on the second tab of the layoutZdr row, using the same 600 ms tag check on the
 * clicked view as the other tab handlers. If tvNM is not yet selected, it makes tvNM the only
 * selected tab and gives it the white text and 3f75b6 background. The other two tabs get the
 * f7f7f7 background. It shows the same panels as the first tab, then clicks llMacau.
 */
package com.alnonia.module_member.heartwater

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.view.View

import com.cv.impl.R

import obfuse.NPStringFog

import rdc.live.common.ext.gone

import rdc.live.common.ext.visible

class HeartRecommendFragmentLazyInitClick2(private val clickView: View, private val fragment: HeartRecommendFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Ignore repeated clicks within 600 ms
        if (clickView.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - clickView.getTag(R.id.id_tag_click)
                .toString().toLong() > 600
        ) {
            // This is set before the selection check, so a tap on the already active tab still
            // restarts the 600 ms window.
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())

            // All three handlers change the same three flags, so exactly one tab ends up selected
            // after any accepted switch.
            if(!fragment.viewBinding.layoutZdr.tvNM.isSelected)
            {
                fragment.viewBinding.layoutZdr.tvHK.isSelected=false
                fragment.viewBinding.layoutZdr.tvNM.isSelected=true
                fragment.viewBinding.layoutZdr.tvUtils.isSelected=false

                fragment.viewBinding.layoutZdr.tvNM.setTextColor(Color.WHITE)
                fragment.viewBinding.layoutZdr.tvNM.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_3f75b6)

                fragment.viewBinding.layoutZdr.tvHK.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                fragment.viewBinding.layoutZdr.tvHK.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_f7f7f7)

                fragment.viewBinding.layoutZdr.tvUtils.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                fragment.viewBinding.layoutZdr.tvUtils.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_f7f7f7)

                fragment.viewBinding.container.root.gone()
                fragment.viewBinding.recyclerUtils.gone()
                fragment.viewBinding.lotteryLast.root.visible()
                // The forwarded click comes last, after the visibility changes, so the llMacau
                // listener runs against the updated layout.
                fragment.viewBinding.heartWaterRegion.llMacau.performClick()
            }
        }
    }
}
