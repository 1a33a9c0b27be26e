/*
 * Debounces taps and toggles the checked state of the dialog's tvOddsChange through
 * ViewStates.toggleChecked.
 */
package com.alnonia.module_member.main3

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.databinding.LayoutDialogHotShoppingBinding
import viewstate.ViewStates

class OddsChangeClickListener : View.OnClickListener {

    private val thisClick : View
    private val shopBinding: LayoutDialogHotShoppingBinding
    /**
     * 赔率变化按钮点击
     */
    constructor(
        thisClick: View,
        shopBinding: LayoutDialogHotShoppingBinding,
    ) : super() {
        this.thisClick = thisClick
        this.shopBinding = shopBinding
    }

    override fun onClick(v: View) {
        // A tap within 600 ms of the last accepted one, read from thisClick's tag, is ignored;
        // otherwise the tag is reset to the current time.
        val tag = thisClick.getTag(R.id.id_tag_click)
        if (tag != null) {
            val clickLastTime = tag.toString().toLong()
            val clickNowTime = System.currentTimeMillis()
            if (clickNowTime - clickLastTime <= 600) {
                return
            }
        }
        thisClick.setTag(R.id.id_tag_click,System.currentTimeMillis())



        // The toggled view is always tvOddsChange, whichever view was tapped.
        val tvChecked = shopBinding.tvOddsChange
        ViewStates.toggleChecked(tvChecked)
    }
}
