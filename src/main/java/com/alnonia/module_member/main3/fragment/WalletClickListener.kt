/*
 * Opens the wallet for a logged-in user with an explicit intent started through the fragment, and
 * otherwise opens the login screen. Clicks are throttled to one per 600 ms.
 */
package com.alnonia.module_member.main3.fragment

import android.content.Intent
import android.view.View
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.personal.page.MyWalletActivity
import rdc.live.common.util.UIUtils

class  WalletClickListener(private val clickView: View, private val fragment: HotFragment9B) : View.OnClickListener {

    override fun onClick(view: View) {
        val tag = clickView.getTag(R.id.id_tag_click)
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // Login status is read on every accepted click, not once at construction.
            if (UserManager.isLogin()) {
                fragment.startActivity(Intent(fragment.mContext, MyWalletActivity::class.java))
            } else {
                UIUtils.openLoginActivity()
            }
        }
    }

}
