/*
 * Debounces taps on the tvBet button and forwards accepted ones to MainActivity3.goBetCheck with
 * that button and false.
 */
package com.alnonia.module_member.main3

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.databinding.LayoutDialogHotShoppingBinding

class BetTvClickListener : View.OnClickListener {

    private val mainActivity: MainActivity3
    private val thisClick : View
    private val shopBinding: LayoutDialogHotShoppingBinding

    /**
     *   tvBet 投注按钮点击
     */
    constructor(
        thisClick: View,
        mainActivity: MainActivity3,
        shopBinding: LayoutDialogHotShoppingBinding,
    ) : super() {
        this.mainActivity = mainActivity
        this.thisClick = thisClick
        this.shopBinding = shopBinding
    }

    override fun onClick(v: View) {
        // With no tag stored yet, the first tap always passes.
        val tag = thisClick.getTag(R.id.id_tag_click)
        if (tag != null) {
            val clickLastTime = tag.toString().toLong()
            val clickNowTime = System.currentTimeMillis()
            if (clickNowTime - clickLastTime <= 600) {
                return
            }
        }
        // Dropped taps leave the stored time unchanged, so tapping every 500 ms accepts the taps
        // at 0, 1000 and 2000 ms and so on.
        thisClick.setTag(R.id.id_tag_click,System.currentTimeMillis())
        mainActivity.goBetCheck(shopBinding, shopBinding.tvBet,false)
    }
}
