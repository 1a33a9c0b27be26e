/*
 * Opens the VIP screen in the fragment's context when clicked, dropping repeat taps inside 600 ms.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.user.VipFragment

class  VipClickListener(private val clickView: View, private val fragment: HotFragment9B) : View.OnClickListener {

    override fun onClick(view: View) {
        val tag = clickView.getTag(R.id.id_tag_click)
        // A click exactly 600 ms after the last accepted one is still rejected, because the gap
        // must exceed 600.
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            VipFragment.startFragment(fragment.mContext)
        }
    }

}
