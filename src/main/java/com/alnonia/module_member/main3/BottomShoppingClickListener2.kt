/*
 * Handles a debounced click by dismissing the activity's bottom shopping dialog, if one exists,
 * and then opening the login screen for a logged-out user or the recharge screen otherwise.
 */
package com.alnonia.module_member.main3

import android.view.View
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import rdc.live.common.util.UIUtils

internal class BottomShoppingClickListener2(private val clickView: View,
                                           private val activity: MainActivity3
) : View.OnClickListener {
    override fun onClick(view: View) {
        val lastClickTime = clickView.getTag(R.id.id_tag_click)
        // The stored time changes only when a click is accepted, so rapid taps inside 600 ms do
        // not push the window forward.
        if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            activity.mBottomShoppingDialog?.dismiss()
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
            } else {
                UIUtils.openRechargeActivity()
            }
        }
    }
}
