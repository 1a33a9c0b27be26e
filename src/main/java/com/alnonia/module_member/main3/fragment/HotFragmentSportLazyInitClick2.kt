/*
 * Throttled click listener that opens the login screen through UIUtils. A click only acts when
 * clickedView has no time tag or its stored time is more than 600 ms old.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import rdc.live.common.util.UIUtils

class HotFragmentSportLazyInitClick2(
    private val clickedView: View
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (clickedView.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - clickedView.getTag(
                R.id.id_tag_click
            ).toString().toLong() > 600
        ) {
            clickedView.setTag(
                R.id.id_tag_click, System.currentTimeMillis()
            )
            run {
                UIUtils.openLoginActivity()
            }
        }
    }
}
