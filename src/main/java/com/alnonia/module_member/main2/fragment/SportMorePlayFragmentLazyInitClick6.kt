/*
 * Flips the isChecked flag of letWff[0] on the fragment's mFootballLotteryChildInfo, then passes
 * that same object to fragment.initButtonStatus so it sees the new flag. The click-time gate is
 * stored as a tag on clickedView, not on the view handed to onClick.
 */
package com.alnonia.module_member.main2.fragment

import android.view.View
import android.view.View.OnClickListener
import com.cv.impl.R

/**
 * Toggles the first letWff option and refreshes the buttons.
 * Clicks within 600 ms of the previous accepted click are ignored.
 */
class SportMorePlayFragmentLazyInitClick6(
    private val clickedView: View,
    private val fragment: SportMorePlayFragment
) : OnClickListener {
    override fun onClick(view: View) {
        if (clickedView.getTag(R.id.id_tag_click) == null || (System.currentTimeMillis() - clickedView.getTag(
                R.id.id_tag_click
            ).toString().toLong() > 600)
        ) {
            // The stamp is written before any data check, so even a click that changes nothing
            // starts a new 600 ms window.
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            val footballLotteryChildInfo = fragment.mFootballLotteryChildInfo
            if (footballLotteryChildInfo != null) {
                if (footballLotteryChildInfo.letWff.size > 0) {
                    if (footballLotteryChildInfo.letWff[0].betRate.isNullOrBlank()) {

                    } else {
                        footballLotteryChildInfo.letWff[0].isChecked =
                            !footballLotteryChildInfo.letWff[0].isChecked
                        fragment.initButtonStatus(footballLotteryChildInfo)
                    }
                }
            }
        }
    }
}
