/*
 * Opens the pass-type dialog of SportBuyFragment when the view is tapped, ignoring repeat taps.
 */
package com.alnonia.module_member.main2.fragment

import android.view.View
import com.cv.impl.R

/**
 * 体育盘口点击事件
 */
class SportBuyPassTypeClick constructor(
    private val clickView: View,
    private val fragment: SportBuyFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Drops a tap that comes within 600 ms of the last accepted one. The accepted tap's time
        // is stored in the view tag.
        if(clickView.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - clickView.getTag(R.id.id_tag_click).toString().toLong() > 600){
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.showPassTypeDialog()
        }
    }

}
