/*
 * Handles a click on the shopping entry, behind the 600 ms debounce. A logged-in user gets the
 * shopping dialog. Anyone else is sent to the login screen instead.
 */
package com.alnonia.module_member.main3

import android.view.View
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import rdc.live.common.util.UIUtils

class MainActivity3InitViewClick6(private val thisClick: View, private val activity: MainActivity3) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val id = R.id.id_tag_click
        val tag = thisClick.getTag(id)
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            thisClick.setTag(id, System.currentTimeMillis())
            if (UserManager.isLogin()) {
                activity.openShoppingDialog()
            } else {
                UIUtils.openLoginActivity()
            }
        }
    }
}
