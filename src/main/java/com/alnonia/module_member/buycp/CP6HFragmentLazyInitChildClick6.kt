/*
 * Debounced click handler for the chat tab: it selects tvTypeChat, deselects the bet and today
 * tabs, shows the centre background, reports tab 2 and then hands the chat container to the
 * fragment to show the chat fragment.
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R

class CP6HFragmentLazyInitChildClick6(private val it: View, private val fragment: CP6HFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore repeated clicks within 600 ms
        if (it.getTag(R.id.id_tag_click) == null || (System.currentTimeMillis() - it.getTag(
                R.id.id_tag_click
            ).toString().toLong() > 600)
        ) {
            it.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.viewBinding.tvTypeBet.setSelected(false)
            fragment.viewBinding.tvTypeChat.setSelected(true)
            fragment.viewBinding.tvTypeToday.setSelected(false)
            fragment.viewBinding.ivTabBg.setImageResource(rdc.l161.R.drawable.icon_cp_tab_center)
            // Index 2 matches the centre background set above; these handlers number the tabs 1 to
            // 3 from left to right.
            fragment.selTabCheckView(2)
            val chatFragmentContainer =
                fragment.viewBinding.containerChat
            fragment.showChatFragment(chatFragmentContainer)
        }
    }
}
