/*
 * Toggles the more menu tab. If the menu is already open, it replays a click on the last tab view
 * recorded by the other tab handlers. If the menu is closed and menuHint is blank, it selects tab
 * 4 and opens the menu. If menuHint has text, it selects tab 4, may show the hint as a toast and
 * requests the menus again.
 */
package com.alnonia.module_member.main3

import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.R
import obfuse.NPStringFog
import rdc.live.common.ext.visible
import rdc.live.common.ext.gone

class MainActivity3InitViewClick4(private val thisClick: View, private val activity: MainActivity3) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val id = R.id.id_tag_click
        val tag = thisClick.getTag(id)
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            thisClick.setTag(id, System.currentTimeMillis())
            if (activity.viewBinding.moreMenuLayout.visibility == View.VISIBLE) {
                // If lastTabView is null, nothing happens and the menu stays open.
                activity.lastTabView?.performClick()
            } else {
                activity.moveToPosition(view)
                activity.viewBinding.tvTab1.setSelect(false)
                activity.viewBinding.tvTab2.setSelect(false)
                activity.viewBinding.tvTab3.setSelect(false)
                activity.viewBinding.tvTab4.setSelect(true)
                activity.viewBinding.tvTab5.setSelect(false)
                // A blank or null hint means the menus can be shown directly from the current
                // menusData value.
                if (activity.menuHint.isNullOrBlank()) {
                    activity.changeHomeTopTab(false)
                    activity.viewBinding.moreMenuLayout.visible()
                    activity.checkRedPointMore()
                    activity.showMoreMenuView(activity.mViewModel.menusData.value)
                    // Hides the float list while the menu is open. isResumeShow records that it
                    // was visible before.
                    if (activity.viewBinding.floatRecycler.isVisible) {
                        activity.isResumeShow = true
                        activity.viewBinding.floatRecycler.gone()
                    }
                } else {
                    val menuHint = activity.menuHint
                    // The hint toast appears only while the app is in the foreground.
                    if (!menuHint.isNullOrBlank() && AppUtils.isAppForeground()) {
                        val hp = menuHint.toString().lowercase()
                        // The toast is shown only when the hint passes three text checks against
                        // fixed strings.
                        if (hp != NPStringFog.decode("") && !menuHint.toString().contains(NPStringFog.decode("")) && !menuHint.toString().contains(NPStringFog.decode(""))) {
                            // Cancels any current toast so the hint replaces it instead of waiting
                            // behind it.
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(menuHint)
                        }
                    }
                    // Menus are requested whether or not the toast was shown.
                    activity.mViewModel.getMoreMenus()
                }
            }
        }
    }
}
