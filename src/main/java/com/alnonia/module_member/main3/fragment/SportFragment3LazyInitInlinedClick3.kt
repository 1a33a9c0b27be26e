/*
 * Debounced click handler that passes the in-play binding and the clicked view to
 * fragment.changeSoonTimeFilter. Click4, Click5 and Click6 have this same body, so any change to
 * the filter call is likely needed in all four.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.databinding.LayoutCoordinatorSportInplayBinding

/**
 * Anti-click 包装类。原始匿名体：SportFragment3.lazyInit {...}。
 */
class SportFragment3LazyInitInlinedClick3(
    private val thisClick: View,
    private val fragment: SportFragment3,
    private val bindingInPlay: LayoutCoordinatorSportInplayBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val tagId = R.id.id_tag_click
        val anyTag = thisClick.getTag(tagId)
        if (null == anyTag
            || System.currentTimeMillis() - anyTag.toString().toLong() > 600
        ) {
            thisClick.setTag(tagId, System.currentTimeMillis())
            // The view passed to this call is the one onClick received, while the debounce time
            // lives on thisClick. If these are different views, each keeps its own role.
            fragment.changeSoonTimeFilter(bindingInPlay, view)
        }
    }
}
