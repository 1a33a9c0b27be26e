/*
 * Click listener that opens MyWalletActivity for a logged-in user and the login screen otherwise.
 * Clicks are accepted at most once per 600 ms, using a timestamp tag on clickedView.
 */
package com.alnonia.module_member.main3.fragment

import android.content.Intent
import android.view.View
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.personal.page.MyWalletActivity
import rdc.live.common.util.UIUtils

class HotFragmentSportLazyInitClick4(
    private val clickedView: View, private val fragment: HotFragmentSport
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
                // Login is checked at click time rather than when the listener is built. A user
                // who signs in after setup reaches the wallet on the next click.
                if (UserManager.isLogin()) {
                    fragment.startActivity(Intent(fragment.mContext, MyWalletActivity::class.java))
                } else {
                    UIUtils.openLoginActivity()
                }
            }
        }
    }
}
