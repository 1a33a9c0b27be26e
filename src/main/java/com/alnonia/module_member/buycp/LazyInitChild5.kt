/*
 * Click listener that marks the first of the three tabs as selected, then passes 1 to
 * selTabCheckView. Taps within 600 ms of the last accepted one are ignored.
 */
package com.alnonia.module_member.buycp

import android.view.View

import com.cv.impl.R

class LazyInitChild5(private val clickedView: View, private val fragment: CPDigitalFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val tg = clickedView.getTag(R.id.id_tag_click)
        if (tg == null || System.currentTimeMillis() - tg.toString()
                .toLong() > 600L
        ) {
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // Exactly one tab label is set selected and the shared background image moves to its
            // left variant, so the label state and the image stay in step.
            fragment.viewBinding.apply {
                tvTypeBet.isSelected = true
                tvTypeChat.isSelected = false
                tvTypeToday.isSelected = false
                ivTabBg.setImageResource(rdc.l161.R.drawable.icon_cp_tab_left)
            }
            // The tab index is passed only after the views are updated.
            fragment.selTabCheckView(1)
        }

    }
}
