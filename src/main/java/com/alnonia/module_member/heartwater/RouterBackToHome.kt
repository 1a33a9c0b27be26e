package com.alnonia.module_member.heartwater

import android.app.Activity
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.MainActivity3
import com.blankj.utilcode.util.ActivityUtils

/** Back to the main screen's tips (心水) tab, closing the screens above it. */
fun Activity.RouterBackToHome() {
    ActivityUtils.finishOtherActivities(MainActivity3::class.java)
    val main = ActivityUtils.getActivityList()?.firstOrNull { it is MainActivity3 } as? MainActivity3
    if (main != null) {
        main.changeTab(XsHoldFragment::class.java)
        main.changeHomeTopXinShui(true, false, true)
    }
}
