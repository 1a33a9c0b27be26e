/*
 * Opens the coin popup, anchored to the fragment's money icon, when the view is clicked, and drops
 * repeat clicks within 600 ms.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.utils.CoinPopUtils
import rdc.live.common.ext.dp2px

class  CoinClickListener(private val clickView: View, private val fragment: HotFragment9B) : View.OnClickListener {

    override fun onClick(view: View) {
        val tag = clickView.getTag(R.id.id_tag_click)
        // Example: a click accepted at 1000 ms causes a click at 1400 ms to be ignored, while one
        // at 1700 ms is accepted.
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // A popup is created only when the fragment holds none.
            if (fragment.mPopupWindow == null) {
                fragment.mPopupWindow = CoinPopUtils.showCoinPop(
                    fragment.viewBinding.ivMoney, dp2px(7), CoinPopCallback(fragment), null
                )
            }
        }
    }

}
