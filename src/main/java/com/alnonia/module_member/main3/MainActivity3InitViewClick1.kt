/*
 * Handles a click on the first bottom tab. Each accepted click records the tapped view, deselects
 * tab 4, restores the home top tab, hides the more menu and switches to the first fragment.
 */
package com.alnonia.module_member.main3

import android.view.View
import com.cv.impl.R
import rdc.live.common.ext.gone

class MainActivity3InitViewClick1(private val thisClick: View, private val activity: MainActivity3) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val id = R.id.id_tag_click
        val tag = thisClick.getTag(id)
        // The tag holds the last accepted click time in milliseconds. A tap 400 ms after it is
        // dropped, while one 700 ms after it passes and updates the tag.
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            thisClick.setTag(id, System.currentTimeMillis())
            activity.lastTabView = view
            activity.viewBinding.tvTab4.setSelect(false)
            activity.changeHomeTopTab(true)
            activity.moveToPosition(view)
            activity.viewBinding.moreMenuLayout.gone()
            activity.checkRedPointMore()
            // first() throws if mFragments is empty.
            activity.changeTab(activity.mFragments.first().javaClass, isClick = true)
            activity.checkHomeFloatVisible()
        }
    }
}
