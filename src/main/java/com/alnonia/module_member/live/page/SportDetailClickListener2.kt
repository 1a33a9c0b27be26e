/*
 * On an accepted tap, switches the first MainActivity3 found in the activity stack to its
 * HistorySportPmFragment tab, then finishes every other activity.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.R
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.history.HistorySportPmFragment

class SportDetailClickListener2(private val view: View) : View.OnClickListener {
    override fun onClick(v: View) {
        val tag = view.getTag(R.id.id_tag_click) // 获取timestamp
        // The 600 ms window counts from the last accepted tap only, because the stamp is written
        // inside this branch; taps at 0, 400 and 700 ms fire at 0 and 700.
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            view.setTag(R.id.id_tag_click, System.currentTimeMillis()); // 设置timestamp

            ActivityUtils.getActivityList().filterIsInstance<MainActivity3>()
                .firstOrNull()?.changeHisTab(HistorySportPmFragment::class.java)
            ActivityUtils.finishOtherActivities(MainActivity3::class.java)
        }
    }

}
