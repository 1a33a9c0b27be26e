/*
 * Switches a CPK3Fragment to its chat tab on click, dropping repeat clicks that come within 600 ms
 * of the last handled one.
 */
package com.alnonia.module_member.buycp

import android.view.View

import com.cv.impl.R

class ChatTabClickListener(private val clickView: View, private val fragment: CPK3Fragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val hisId = clickView.getTag(R.id.id_tag_click)
        // The last handled time is kept as a tag on clickView, not v. With a tag of 1000, a click
        // at 1500 (gap 500) is ignored and one at 1700 (gap 700) runs.
        if (hisId == null || System.currentTimeMillis() - hisId.toString()
                .toLong() > 600
        ) {
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.viewBinding.tvTypeBet.isSelected = false
            fragment.viewBinding.tvTypeChat.isSelected = true
            fragment.viewBinding.tvTypeToday.isSelected = false
            fragment.viewBinding.ivTabBg.setImageResource(rdc.l161.R.drawable.icon_cp_tab_center)
            fragment.selTabCheckView(2)
            fragment.showChatFragment(fragment.viewBinding.containerChat)
        }
    }
}
