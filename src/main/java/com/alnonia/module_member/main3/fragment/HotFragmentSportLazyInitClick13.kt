/*
 * Click listener that shows the coin popup once, passing the binding's ivMoney and 7 dp converted
 * to pixels, and stores the window in fragment.mPopupWindow. A throttle of 600 ms on clickedView
 * applies first.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.utils.CoinPopUtils
import rdc.live.common.ext.dp2px
import rdc.live.common.util.UIUtils

class HotFragmentSportLazyInitClick13(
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
            // The popup is only created when the field is null. While it holds a window, clicks
            // here do nothing, since this class never clears it.
            if (fragment.mPopupWindow == null) {
                fragment.mPopupWindow = CoinPopUtils.showCoinPop(
                    fragment.viewBinding.ivMoney, 7.dp2px(), {
                        // Only a callback value of 1 opens the recharge screen; any other value is
                        // ignored.
                        if (it == 1) {
                            UIUtils.openRechargeActivity()
                        }
                    }, null
                )
            }
        }
    }
}
