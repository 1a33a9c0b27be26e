/*
 * On a debounced click, this finds the first MainActivity3 in ActivityUtils' activity list. If one
 * exists, it calls hideZdrMainTabLiveSport, changeHomeIfNotSel and changeHomeTopFirst on it, in
 * that order. It is the only handler here that needs no fragment.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.R
import com.alnonia.module_member.main3.MainActivity3

/**
 * Anti-click 包装类。原始匿名体：SportFragment3.lazyInit {...}。
 */
class SportFragment3LazyInitInlinedClick7(
    private val thisClick: View,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val tagId = R.id.id_tag_click
        val anyTag = thisClick.getTag(tagId)
        if (null == anyTag
            || System.currentTimeMillis() - anyTag.toString().toLong() > 600
        ) {
            thisClick.setTag(tagId, System.currentTimeMillis())
            // The activity is looked up at click time rather than stored, so no reference to it is
            // kept. When no MainActivity3 is present, the click is still stamped but nothing else
            // happens.
            val activity = ActivityUtils.getActivityList()
                .firstOrNull { it is MainActivity3 } as? MainActivity3
            if (activity != null) {
                activity.hideZdrMainTabLiveSport()
                activity.changeHomeIfNotSel()
                activity.changeHomeTopFirst()
            }
        }
    }
}
