/*
 * After a 600 ms repeat-click guard, flips isChecked on listBet[0] of the fragment's
 * mFootballLotteryChildInfo and then passes the info to initButtonStatus. Unlike the flatScore and
 * falilScore handlers, this one restyles no view directly.
 */
package com.alnonia.module_member.main2.fragment

import android.view.View
import com.cv.impl.R

class SportMorePlayFragmentLazyInitClick3(private val clickedView:View, private val fragment: SportMorePlayFragment): View.OnClickListener {
    override fun onClick(v: View) {
        clickedView.apply {
            val id_tag_click = R.id.id_tag_click
            val lastTime = getTag(id_tag_click)
            if (lastTime == null || System.currentTimeMillis() - lastTime.toString().toLong() > 600) {
                setTag(id_tag_click, System.currentTimeMillis())

                val footballLotteryChildInfo = fragment.mFootballLotteryChildInfo
                // size > 0 keeps index 0 in range. A null info or an empty list skips everything
                // except the timestamp update.
                if (footballLotteryChildInfo != null && footballLotteryChildInfo.listBet.size > 0) {
                    val betRate = footballLotteryChildInfo.listBet[0].betRate
                    // A null or blank betRate leaves both isChecked and the initButtonStatus call
                    // untouched.
                    if (!betRate.isNullOrBlank()) {
                        footballLotteryChildInfo.listBet[0].apply {
                            isChecked = !isChecked
                        }

                        fragment.initButtonStatus(footballLotteryChildInfo)
                    }
                }
            }
        }
    }
}
