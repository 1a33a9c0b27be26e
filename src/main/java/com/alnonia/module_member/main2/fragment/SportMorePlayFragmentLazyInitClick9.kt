/*
 * Handles taps on the "other" win-score cell, which lives at winScore[12]. After the same 600 ms
 * tag gate used by the letWff toggles, it inverts that entry's isChecked. It then paints
 * layoutWinOther, textWinOtherRate and winOtherRate through fragment.viewBinding to match the new
 * state. Only after that does it call initButtonStatus with the shared info object.
 */
package com.alnonia.module_member.main2.fragment

import android.view.View
import android.view.View.OnClickListener
import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.R

/**
 * Toggles the "other" win score option (index 12), updates its background and
 * text colours to match the checked state, and refreshes the buttons.
 * Clicks within 600 ms of the previous accepted click are ignored.
 */
class SportMorePlayFragmentLazyInitClick9(
    private val clickedView: View,
    private val fragment: SportMorePlayFragment
) : OnClickListener {
    override fun onClick(view: View) {
        // The tag is read back through toString().toLong(), so it must hold the numeric
        // millisecond value written below; a non-numeric tag under this id would throw
        // NumberFormatException here.
        if (clickedView.getTag(R.id.id_tag_click) == null || (System.currentTimeMillis() - clickedView.getTag(
                R.id.id_tag_click
            ).toString().toLong() > 600)
        ) {
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            val footballLotteryChildInfo = fragment.mFootballLotteryChildInfo
            if (footballLotteryChildInfo != null) {
                // The list needs at least 13 entries for index 12 to exist; a shorter list makes
                // the click a no-op apart from the fresh timestamp.
                if (footballLotteryChildInfo.winScore.size > 12) {
                    if (footballLotteryChildInfo.winScore[12].betRate.isNullOrBlank()) {

                    } else {
                        footballLotteryChildInfo.winScore[12].isChecked =
                            !footballLotteryChildInfo.winScore[12].isChecked
                        // When checked, the cell gets the checked background drawable and white
                        // text on both labels; the else branch restores the normal background and
                        // color_868D97 text.
                        if (footballLotteryChildInfo.winScore[12].isChecked) {
                            fragment.viewBinding.layoutWinOther.setBackgroundResource(com.alnonia.module_member.R.drawable.icon_live_sport_lotter_bg_checked)
                            fragment.viewBinding.textWinOtherRate.setTextColor(
                                ColorUtils.getColor(
                                    rdc.l161.R.color.white
                                )
                            )
                            fragment.viewBinding.winOtherRate.setTextColor(
                                ColorUtils.getColor(
                                    rdc.l161.R.color.white
                                )
                            )
                        } else {
                            fragment.viewBinding.layoutWinOther.setBackgroundResource(com.alnonia.module_member.R.drawable.sport_lottery_bg_score_normal)
                            fragment.viewBinding.textWinOtherRate.setTextColor(
                                ColorUtils.getColor(
                                    rdc.l161.R.color.color_868D97
                                )
                            )
                            fragment.viewBinding.winOtherRate.setTextColor(
                                ColorUtils.getColor(
                                    rdc.l161.R.color.color_868D97
                                )
                            )
                        }
                        fragment.initButtonStatus(footballLotteryChildInfo)
                    }
                }
            }
        }
    }
}
