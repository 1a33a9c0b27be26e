/*
 * On an accepted tap, finds the first running MainActivity3 and calls hideZdrMainTabLiveSport,
 * changeHomeIfNotSel and changeHomeTopLive on it, in that order; only the tapped view is kept, for
 * the throttle.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.R
import com.alnonia.module_member.main3.MainActivity3

class SportFragment3LazyInitClick12(thisClick: View) : View.OnClickListener {

    private var _thisClick = thisClick

    override fun onClick(v: View) {
        val lastClickTime = (_thisClick.getTag(R.id.id_tag_click))
        val canClick = lastClickTime == null ||
                System.currentTimeMillis() - lastClickTime.toString().toLong() > 600
        if (canClick) {
            _thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // If no MainActivity3 is in the activity list, the tap is still stamped but nothing
            // else happens.
            ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 }?.let {
                val mainActivity3: MainActivity3 = it as MainActivity3
                mainActivity3.hideZdrMainTabLiveSport()
                mainActivity3.changeHomeIfNotSel()
                mainActivity3.changeHomeTopLive()
            }
        }
    }
}
