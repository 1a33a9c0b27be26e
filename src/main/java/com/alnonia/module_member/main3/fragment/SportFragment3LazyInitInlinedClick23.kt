/*
 * On a debounced click, the ivMoreFilter icon is switched to the black "more" drawable and the
 * fragment's mEasyPopup is shown anchored to that icon. This is the same popup that Click20
 * dismisses after it toggles its flag.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import rdc.live.common.ext.dp2px

/**
 * Anti-click 包装类。原始匿名体：SportFragment3.lazyInit {...}。
 */
class SportFragment3LazyInitInlinedClick23(
    private val thisClick: View,
    private val fragment: SportFragment3,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val tagId = R.id.id_tag_click
        val anyTag = thisClick.getTag(tagId)
        if (null == anyTag
            || System.currentTimeMillis() - anyTag.toString().toLong() > 600
        ) {
            thisClick.setTag(tagId, System.currentTimeMillis())
            fragment.viewBinding.ivMoreFilter.setImageResource(rdc.l161.R.drawable.svg_sport3_more_black)
            // The icon is changed before the popup opens, so it already shows the new image while
            // the popup is visible. dp2px converts 5 dp into pixels for the current screen
            // density.
            fragment.mEasyPopup.showAtAnchorView(
                fragment.viewBinding.ivMoreFilter,
                2,
                4, 0, dp2px(5)
            )
        }
    }
}
