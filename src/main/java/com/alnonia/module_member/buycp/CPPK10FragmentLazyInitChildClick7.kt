/*
 * Debounces clicks through a millisecond timestamp kept in the view's R.id.id_tag_click tag, then
 * switches CPPK10Fragment to its tvTypeToday tab by setting selection flags, the tab background
 * and selTabCheckView(3) before showTodayOrder().
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R

class CPPK10FragmentLazyInitChildClick7(private val thisClick:View, private val fragment: CPPK10Fragment):View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore clicks that come within 600 ms of the last accepted one
        if (thisClick.getTag(R.id.id_tag_click) == null ||
            (System.currentTimeMillis() - thisClick.getTag(R.id.id_tag_click).toString().toLong()) > 600
        ) {
            // Kept as Long millis because the check reads it back with toString().toLong(), and
            // kept on thisClick rather than v.
            thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.viewBinding.tvTypeBet.setSelected(false)
            fragment.viewBinding.tvTypeChat.setSelected(false)
            fragment.viewBinding.tvTypeToday.setSelected(true)
            fragment.viewBinding.ivTabBg.setImageResource(rdc.l161.R.drawable.icon_cp_tab_right)
            fragment.selTabCheckView(3)
            fragment.showTodayOrder()
        }
    }
}
