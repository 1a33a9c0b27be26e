/*
 * Debounces a click, closes the bottom shopping dialog, and then sends the user to the login
 * screen if logged out, or to the recharge screen if logged in.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import rdc.live.common.util.UIUtils

/**
 * 用户显示登录充值界面
 */
internal class ShoppingLoginRechargeClickListener(
    private val clickedView: View,
    private val activity: LiveSportDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val lastClickTime = clickedView.getTag(R.id.id_tag_click)
        if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString()
                .toLong() > 600L
        ) {
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // The dialog is dismissed before either screen opens. If mBottomShoppingDialog is
            // null, the dismiss is skipped and navigation still happens.
            activity.mBottomShoppingDialog?.dismiss()
            // The login state is read at click time, so the same button leads to login or to
            // recharge depending on UserManager.
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
            } else {
                UIUtils.openRechargeActivity()
            }
        }
    }
}
