/*
 * Click listener that, at most once per 600 ms, switches CPDigitalFragment to its Today tab by
 * selecting tvTypeToday, setting the right-hand tab background, and calling selTabCheckView(3) and
 * then showTodayOrder.
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R

class LazyInitChildClick7(
    private val clickedView: View,
    private val fragment: CPDigitalFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated clicks within 600 ms
        if (clickedView.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - clickedView.getTag(R.id.id_tag_click).toString().toLong() > 600) {
            // Storing the tap time before the work is what makes a second tap within 600 ms fail
            // the check above.
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.viewBinding.tvTypeBet.setSelected(false)
            fragment.viewBinding.tvTypeChat.setSelected(false)
            // Clearing the other two labels keeps only one of the three tab labels selected.
            fragment.viewBinding.tvTypeToday.setSelected(true)
            fragment.viewBinding.ivTabBg.setImageResource(rdc.l161.R.drawable.icon_cp_tab_right)
            fragment.selTabCheckView(3)
            fragment.showTodayOrder()
        }
    }
}
