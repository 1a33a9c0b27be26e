/*
 * Toggles selection of the entry at index 12 in the fragment's falilScore list, behind a 600 ms
 * repeat-click guard keyed on clickedView. The new checked state is shown on layoutFailOther and
 * on the textWinFailRate and winFailRate texts, using the checked drawable and white text or the
 * normal drawable and grey text. Once the entry is toggled, initButtonStatus is called with the
 * whole info object.
 */
package com.alnonia.module_member.main2.fragment

import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.R

class SportMorePlayFragmentLazyInitClick11(private val clickedView:View, private val fragment: SportMorePlayFragment): View.OnClickListener {
    override fun onClick(v: View) {
        clickedView.apply {
            val id_tag_click = R.id.id_tag_click
            val lastTime = getTag(id_tag_click)
            // Example: with a stored tag of 20000, a click at 20300 gives 300 and is dropped,
            // while a click at 20650 gives 650 and is handled and stored.
            if (lastTime == null || System.currentTimeMillis() - lastTime.toString().toLong() > 600) {
                setTag(id_tag_click, System.currentTimeMillis())

                val footballLotteryChildInfo = fragment.mFootballLotteryChildInfo
                // size > 12 guarantees that index 12 exists. A null info or a list of 12 or fewer
                // entries makes the click a no-op, apart from the timestamp update.
                if (footballLotteryChildInfo != null && footballLotteryChildInfo.falilScore.size > 12) {
                    val betRate = footballLotteryChildInfo.falilScore[12].betRate
                    // A null or blank rate leaves the entry alone, so there is no toggle, no
                    // restyle and no initButtonStatus call.
                    if (!betRate.isNullOrBlank()) {
                        footballLotteryChildInfo.falilScore[12].apply {
                            isChecked = !isChecked

                            // The styling follows the value just flipped, so each click alternates
                            // between the two looks.
                            if (isChecked) {
                                fragment.viewBinding.layoutFailOther.setBackgroundResource(com.alnonia.module_member.R.drawable.icon_live_sport_lotter_bg_checked)
                                fragment.viewBinding.textWinFailRate.setTextColor(ColorUtils
                                    .getColor(rdc.l161.R.color.white)
                                )
                                fragment.viewBinding.winFailRate.setTextColor(ColorUtils
                                    .getColor(rdc.l161.R.color.white)
                                )
                            } else {
                                fragment.viewBinding.layoutFailOther.setBackgroundResource(com.alnonia.module_member.R.drawable.sport_lottery_bg_score_normal)
                                fragment.viewBinding.textWinFailRate.setTextColor(ColorUtils
                                    .getColor(rdc.l161.R.color.color_868D97)
                                )
                                fragment.viewBinding.winFailRate.setTextColor(ColorUtils
                                    .getColor(rdc.l161.R.color.color_868D97)
                                )
                            }

                        }

                        // Called only after a real toggle, with the same object the fragment
                        // holds, so it sees the updated flag.
                        fragment.initButtonStatus(footballLotteryChildInfo)
                    }
                }
            }
        }
    }
}
