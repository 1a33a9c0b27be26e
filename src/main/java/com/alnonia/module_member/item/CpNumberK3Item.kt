/*
 * Draws one number of a draw row into an item view by matching bean.num against six pairs of
 * accepted values, each pair tied to one of the icon_k3_num drawables. A match shows only that
 * drawable with fixed replacement text. Any other value falls back to a rounded background that
 * shows the raw number.
 */
package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.ItemNumK3Binding

import obfuse.NPStringFog

import rdc.l161.R

class CpNumberK3Item constructor() : BaseBindItemView<CpNumBean, ItemNumK3Binding>() {

    override fun fillData(bean: CpNumBean, holder: BaseViewHolder<ItemNumK3Binding>) {
        val viewBinding = holder.viewBinding
        // Each branch lists two accepted values for the same drawable, and anything unmatched
        // yields 0, which the check below reads as having no image.
        val resource = when (bean.num) {
            NPStringFog.decode(""), NPStringFog.decode("") -> R.drawable.icon_k3_num1
            NPStringFog.decode(""), NPStringFog.decode("") -> R.drawable.icon_k3_num2
            NPStringFog.decode(""), NPStringFog.decode("") -> R.drawable.icon_k3_num3
            NPStringFog.decode(""), NPStringFog.decode("") -> R.drawable.icon_k3_num4
            NPStringFog.decode(""), NPStringFog.decode("") -> R.drawable.icon_k3_num5
            NPStringFog.decode(""), NPStringFog.decode("") -> R.drawable.icon_k3_num6
            else -> 0
        }
        // Android resource ids are nonzero, so the 0 from the else branch is what marks an
        // unmatched number.
        if (resource > 0) {
            viewBinding.tvNum.setBackgroundResource(resource)
            viewBinding.tvNum.text = NPStringFog.decode("")
        } else {
            // Unmatched values are shown as plain text, so the number still appears in the row.
            viewBinding.tvNum.setBackgroundResource(R.drawable.shape_r6_f7f7f7)
            viewBinding.tvNum.text = bean.num
        }
    }
}
