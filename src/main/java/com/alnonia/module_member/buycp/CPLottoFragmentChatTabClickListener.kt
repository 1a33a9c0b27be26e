/*
 * Switches CPLottoFragment to its chat tab on click. A timestamp tag on the view drops clicks that
 * come within 600 ms of the last accepted one. After that, only the chat label is selected, the
 * centre tab background is shown, and the chat container is displayed.
 */
package com.alnonia.module_member.buycp

import android.view.View

import com.cv.impl.R

class CPLottoFragmentChatTabClickListener(private val view: View, private val fragment: CPLottoFragment): View.OnClickListener {
    override fun onClick(v: View) {
        val tag = view.getTag(R.id.id_tag_click)
        // Ignore repeated clicks within 600 ms
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
            view.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.viewBinding.tvTypeBet.isSelected = false
            fragment.viewBinding.tvTypeChat.isSelected = true
            fragment.viewBinding.tvTypeToday.isSelected = false
            fragment.viewBinding.ivTabBg.setImageResource(rdc.l161.R.drawable.icon_cp_tab_center)
            // Index 2 identifies the chat tab here, while the today listener passes 3.
            fragment.selTabCheckView(2)
            fragment.showChatFragment(fragment.viewBinding.containerChat)
        }
    }
}
