/*
 * Back button handler that calls the activity's onBackPressed, ignoring taps within 600 ms of the
 * last accepted one, timed by a stamp kept on the view.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.cv.impl.R

class SportDetailClickListener1(private val view: View, private val activity: LiveSportDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val tag = view.getTag(R.id.id_tag_click) // 获取timestamp
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            view.setTag(R.id.id_tag_click, System.currentTimeMillis()); // 设置timestamp

            activity.onBackPressed()
        }
    }

}
