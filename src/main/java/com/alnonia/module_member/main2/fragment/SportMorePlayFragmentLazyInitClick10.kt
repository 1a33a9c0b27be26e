/*
 * Toggles selection of the entry at index 4 in the fragment's flatScore list, behind a 600 ms
 * repeat-click guard keyed on clickedView. The new checked state is shown on layoutFlatOther and
 * on its two rate texts, using the checked drawable and white text or the normal drawable and grey
 * text. Once the entry is toggled, initButtonStatus is called with the whole info object.
 */
package com.alnonia.module_member.main2.fragment

import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.R

class SportMorePlayFragmentLazyInitClick10(private val clickedView:View, private val fragment: SportMorePlayFragment): View.OnClickListener {
    override fun onClick(v: View) {
        clickedView.apply {
            val id_tag_click = R.id.id_tag_click
            val lastTime = getTag(id_tag_click)
            // Example: with a stored tag of 10000, a click at 10500 gives 500 and is dropped,
            // while a click at 10700 gives 700 and is handled and stored.
            if (lastTime == null || System.currentTimeMillis() - lastTime.toString().toLong() > 600) {
                setTag(id_tag_click, System.currentTimeMillis())

                val footballLotteryChildInfo = fragment.mFootballLotteryChildInfo
                // size > 4 guarantees that index 4 exists. A null info or a shorter list makes the
                // click a no-op, apart from the timestamp already being updated.
                if (footballLotteryChildInfo != null && footballLotteryChildInfo.flatScore.size > 4) {
                    val betRate = footballLotteryChildInfo.flatScore[4].betRate
                    // A null or blank rate leaves the entry alone, so there is no toggle, no
                    // restyle and no initButtonStatus call.
                    if (!betRate.isNullOrBlank()) {
                        footballLotteryChildInfo.flatScore[4].apply {
                            isChecked = !isChecked

                            // The styling follows the value just flipped, so each click alternates
                            // between the two looks.
                            if (isChecked) {
                                fragment.viewBinding.layoutFlatOther.setBackgroundResource(com.alnonia.module_member.R.drawable.icon_live_sport_lotter_bg_checked)
                                fragment.viewBinding.textFlatOtherRate.setTextColor(ColorUtils
                                    .getColor(rdc.l161.R.color.white)
                                )
                                fragment.viewBinding.flatOtherRate.setTextColor(ColorUtils
                                    .getColor(rdc.l161.R.color.white)
                                )
                            } else {
                                fragment.viewBinding.layoutFlatOther.setBackgroundResource(com.alnonia.module_member.R.drawable.sport_lottery_bg_score_normal)
                                fragment.viewBinding.textFlatOtherRate.setTextColor(ColorUtils
                                    .getColor(rdc.l161.R.color.color_868D97)
                                )
                                fragment.viewBinding.flatOtherRate.setTextColor(ColorUtils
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
