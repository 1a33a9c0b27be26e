package com.cv.impl.utils

import com.blankj.utilcode.util.ActivityUtils
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.MainTabGameFragment

/** Jumps to a page of the main screen (MainActivity3) from screens on top of it, closing those. */
object GotoUtil {

    private fun main(): MainActivity3? =
        ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3

    /** The live casino: the home's live tab when [live], else the games tab. */
    fun goToCasinoPage(live: Boolean) {
        val main = main() ?: return
        ActivityUtils.finishToActivity(main, false)
        if (live) main.changeHomeTopLive() else main.changeTab(MainTabGameFragment::class.java)
    }

    /** The recommended orders (推单) of the home page. */
    fun goToTuiDan() {
        val main = main() ?: return
        ActivityUtils.finishToActivity(main, false)
        main.changeHomeTopTuiDan()
    }
}
