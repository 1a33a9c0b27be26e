/*
 * Handles a click that returns to MainActivity3 and switches it to the home tab's top
 * recommendations. Repeated clicks are ignored for 600 ms, using a timestamp stored as a tag on
 * clickedView.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.R
import com.alnonia.module_member.main3.MainActivity3

class InitFollowOrderClickListener(
    private val clickedView: View
) : View.OnClickListener {
    override fun onClick(view: View) {
        val idTagClick = R.id.id_tag_click
        // The tag holds the millisecond value written by setTag below. It is read back by parsing
        // its string form.
        val timeStamp = clickedView.getTag(idTagClick)
        // For example, if the last accepted click was at 1000, a click at 1500 (500 ms later) is
        // ignored and a click at 1700 (700 ms later) is handled.
        if (timeStamp == null || System.currentTimeMillis() - timeStamp.toString()
                .toLong() > 600L
        ) {
            clickedView.setTag(idTagClick, System.currentTimeMillis())
            // 跳转到首页推单
            ActivityUtils.finishOtherActivities(MainActivity3::class.java)
            ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 }?.let {
                val activity = it as MainActivity3
                activity.hideZdrMainTabLiveSport()
                activity.changeHomeIfNotSel()
                activity.changeHomeTopTuiDan(false)
            }
        }
    }
}
