/*
 * Handles a tap that switches the newest MainActivity3 to its HistorySportSmgFragment tab. It then
 * finishes every activity that isn't a MainActivity3, with a 600 ms guard against repeat taps.
 */
package com.alnonia.module_member.main2.fragment

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.R
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.history.HistorySportSmgFragment

class SportBuyHistoryClick constructor(private val clickView: View) : View.OnClickListener {

    override fun onClick(view: View) {
        if(clickView.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - clickView.getTag(R.id.id_tag_click).toString().toLong() > 600){
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // Picks the last MainActivity3 in the activity list. If there is none, no tab changes,
            // but the other activities are still finished.
            ActivityUtils.getActivityList().filterIsInstance<MainActivity3>().lastOrNull()?.let {
                //最后一个MainActivity3
                it.changeHisTab(HistorySportSmgFragment::class.java)
            }
            ActivityUtils.finishOtherActivities(MainActivity3::class.java)
        }
    }

}
