/*
 * Click listener that hides MainActivity3's live sport tab. It uses the same 600 ms repeat-click
 * guard, keyed on a tag on clickedView. It acts only when the fragment's mActivity is a
 * MainActivity3.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.main3.MainActivity3

class LazyInitClickListener(
    private val clickedView: View,
    private val fragment: SportFragment3
) : View.OnClickListener {
    override fun onClick(view: View) {
        val idTagClick = R.id.id_tag_click
        val timeStamp = clickedView.getTag(idTagClick)
        if (timeStamp == null || System.currentTimeMillis() - timeStamp.toString()
                .toLong() > 600L
        ) {
            clickedView.setTag(idTagClick, System.currentTimeMillis())
            val activity = fragment.mActivity
            // If the fragment's activity is of another type, the click still updates the timestamp
            // but has no other effect.
            if (activity is MainActivity3) {
                activity.hideZdrMainTabLiveSport()
            }
        }
    }
}
