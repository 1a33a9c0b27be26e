/*
 * Selects the today tab for either a CPK3Fragment or a CPSSCFragment. Each public constructor
 * builds a lambda that marks only the today tab selected, sets the right tab background, calls
 * selTabCheckView(3) and then showTodayOrder. onClick runs that lambda only when more than 600 ms
 * have passed since the last handled click stored on clickView.
 */
package com.alnonia.module_member.buycp

import android.view.View

import com.cv.impl.R

/**
 * 今日交易
 *
 */
class TodayTabClickListener private constructor(
    private val clickView: View,
    private val select: () -> Unit,
) :
    View.OnClickListener {

    constructor(clickView: View, fragment: CPK3Fragment) : this(clickView, {
        fragment.viewBinding.tvTypeBet.isSelected = false
        fragment.viewBinding.tvTypeChat.isSelected = false
        fragment.viewBinding.tvTypeToday.isSelected = true
        fragment.viewBinding.ivTabBg.setImageResource(rdc.l161.R.drawable.icon_cp_tab_right)
        fragment.selTabCheckView(3)
        fragment.showTodayOrder()
    })

    /**
     * Same steps as the CPK3Fragment version, but the background drawable comes from a different R
     * class.
     */
    constructor(clickedView: View, fragment: CPSSCFragment) : this(clickedView, {
        with(fragment.viewBinding) {
            tvTypeBet.isSelected = false
            tvTypeChat.isSelected = false
            tvTypeToday.isSelected = true
            ivTabBg.setImageResource(rdc.res.R.drawable.icon_cp_tab_right)
        }
        fragment.selTabCheckView(3)
        fragment.showTodayOrder()
    })

    override fun onClick(v: View) {
        val hisId = clickView.getTag(R.id.id_tag_click)
        if (hisId == null || System.currentTimeMillis() - hisId.toString()
                .toLong() > 600
        ) {
            //记录当前点击的时间戳
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // select is the only fragment-specific work, so both fragment types share this
            // debounce check.
            select()
        }
    }
}
