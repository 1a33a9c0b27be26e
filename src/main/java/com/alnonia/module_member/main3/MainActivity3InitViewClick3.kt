/*
 * Handles a bottom tab that maps to the third-from-last fragment. It uses the same 600 ms debounce
 * and shared UI reset as the other tab handlers. Here the cart visibility changes only in sport
 * mode.
 */
package com.alnonia.module_member.main3

import android.view.View
import androidx.core.view.isVisible
import com.cv.impl.R
import rdc.live.coremodel.livedata.ObLiveData2
import rdc.live.common.ext.gone

class MainActivity3InitViewClick3(private val thisClick: View, private val activity: MainActivity3, private val isSport: Boolean) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val id = R.id.id_tag_click
        val tag = thisClick.getTag(id)
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            thisClick.setTag(id, System.currentTimeMillis())
            activity.lastTabView = view
            activity.moveToPosition(view)
            activity.viewBinding.tvTab4.setSelect(false)
            activity.viewBinding.moreMenuLayout.gone()
            activity.checkRedPointMore()
            // When isSport is true, the cart parent is shown only if the shopping list has at
            // least one item. It is hidden if the list is empty or null.
            if (isSport) {
                activity.sportCarParent.isVisible = ObLiveData2.obShoppingListLiveData.value?.isNotEmpty() == true
            }
            // With five fragments the index is 5 - 3 = 2. With three or fewer fragments no tab
            // switch happens.
            if (activity.mFragments.size > 3) {
                activity.changeTab(activity.mFragments[activity.mFragments.size - 3].javaClass, isClick = true)
            }
        }
    }
}
