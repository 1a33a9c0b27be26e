/*
 * Routes a logged-in user to the withdrawal page through ARouter and everyone else to login,
 * accepting at most one click per 600 ms.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import rdc.live.common.base.ARouterPathMember
import rdc.live.common.util.UIUtils

class  WithdrawClickListener(private val clickView: View) : View.OnClickListener {

    override fun onClick(view: View) {
        val tag = clickView.getTag(R.id.id_tag_click)
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            if (UserManager.isLogin()) {
                // The target is resolved from the route path constant at navigation time, with no
                // class reference in this file.
                ARouter.getInstance().build(ARouterPathMember.ActivityWithDrawNews).navigation()
            } else {
                UIUtils.openLoginActivity()
            }
        }
    }

}
