/*
 * Opens EventTaskFragment from the fragment's context on a throttled tap, passing false and a
 * decoded string as its arguments.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.user.task.EventTaskFragment
import obfuse.NPStringFog

class SportFragment3LazyInitClick19(thisClick: View, fragment: SportFragment3) :
        View.OnClickListener {

    private var _thisClick = thisClick

    private var _fragment = fragment

    override fun onClick(v: View) {
        // Taps within 600 ms of the last accepted one are dropped; a view without the tag always
        // passes.
        val lastClickTime = (_thisClick.getTag(R.id.id_tag_click))
        val canClick = lastClickTime == null ||
                System.currentTimeMillis() - lastClickTime.toString().toLong() > 600
        if (canClick) {
            _thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())
            EventTaskFragment.startFragment(_fragment.mContext, false, NPStringFog.decode(""))
        }
    }
}
