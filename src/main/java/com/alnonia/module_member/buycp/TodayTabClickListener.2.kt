package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R

/**
 * 今日交易
 *
 */
class TodayTabClickListener constructor(
    val clickedView: View,
    val fragment: CPSSCFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = if (clickedView.getTag(R.id.id_tag_click) == null) {
            0L
        } else clickedView.getTag(R.id.id_tag_click).toString().toLong()
        val realClickTime = System.currentTimeMillis()
        if (realClickTime - lastClickTime > 600) {
            //记录当前点击的时间戳
            clickedView.setTag(R.id.id_tag_click, realClickTime)
            with(fragment.viewBinding) {
                tvTypeBet.isSelected = false
                tvTypeChat.isSelected = false
                tvTypeToday.isSelected = true
                ivTabBg.setImageResource(rdc.res.R.drawable.icon_cp_tab_right)
            }
            fragment.selTabCheckView(3)
            fragment.showTodayOrder()
        }
    }
}
