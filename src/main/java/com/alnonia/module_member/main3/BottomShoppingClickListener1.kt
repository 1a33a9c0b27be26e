/*
 * Clears the shopping cart through ObLiveData2 on a click, but only when the activity's shopping
 * adapter holds items and the click passes a 600 ms debounce.
 */
package com.alnonia.module_member.main3

import android.view.View
import com.cv.impl.R
import rdc.live.coremodel.livedata.ObLiveData2

internal class BottomShoppingClickListener1(private val clickView: View,
                                           private val activity: MainActivity3
) : View.OnClickListener {
    override fun onClick(view: View) {
        val lastClickTime = clickView.getTag(R.id.id_tag_click)
        // The tag holds the last accepted click time. A click at 1500 after one at 1000 is
        // dropped, since 500 is not over 600.
        if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            if (activity.multiAdapterShopping.items.isNotEmpty()) {
                ObLiveData2.clearShopCart()
            }
        }
    }
}
