/*
 * Debounces a click and then clears the shopping cart through ObLiveData2. It does this only when
 * the activity's shopping list adapter has items.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.cv.impl.R
import rdc.live.coremodel.livedata.ObLiveData2

/**
 * 用户清空购物车
 */
internal class ClearShoppingCartClickListener(
    private val clickedView: View,
    private val activity: LiveSportDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val lastClickTime = clickedView.getTag(R.id.id_tag_click)
        if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString()
                .toLong() > 600L
        ) {
            // The click time is recorded before the emptiness check, so even a click that clears
            // nothing starts the 600 ms window.
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            if (activity.multiAdapterShopping.items.isNotEmpty()) {
                ObLiveData2.clearShopCart()
            }
        }
    }
}
