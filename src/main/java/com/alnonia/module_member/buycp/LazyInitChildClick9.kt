/*
 * Click listener that, at most once per 600 ms, opens the login screen when UserManager reports no
 * login and the recharge screen otherwise.
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import rdc.live.common.util.UIUtils

class LazyInitChildClick9(private val clickedView: View) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated clicks within 600 ms
        if (clickedView.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - clickedView.getTag(R.id.id_tag_click).toString().toLong() > 600) {
            // The tap time is stored before the login check, so taps that open the login screen
            // are throttled as well.
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
            } else {
                UIUtils.openRechargeActivity()
            }

        }
    }
}
