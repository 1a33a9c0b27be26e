/*
 * Shows one draw number as a ball: only adapter position 6 gets a yellow ball with white text, and
 * every other position gets gray with black text.
 */
package com.alnonia.module_member.item

import android.graphics.Color

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.ItemNumPowerballBinding

import rdc.l161.R

class CpNumberUkItem : BaseBindItemView<CpNumBean, ItemNumPowerballBinding>() {

    override fun fillData(bean: CpNumBean, holder: BaseViewHolder<ItemNumPowerballBinding>) {
        val viewBinding = holder.viewBinding
        // Position 6 is the seventh slot, so the yellow ball follows the holder's layout position
        // and not the bean; with fewer than seven items no ball is yellow.
        viewBinding.tvNum.setBackgroundResource(if (holder.layoutPosition == 6) R.drawable.icon_ball_yellow else R.drawable.icon_ball_gray)
        viewBinding.tvNum.setTextColor(if (holder.layoutPosition == 6) Color.WHITE else Color.BLACK)
        viewBinding.tvNum.text = bean.num
    }
}
