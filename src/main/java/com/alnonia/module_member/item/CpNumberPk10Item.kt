/*
 * Picks one of ten numbered pk10 drawables for a draw slot. When num matches a particular value,
 * the text is replaced and the drawable follows the slot's position. Any other value is parsed as
 * a number and shown both as formatted text and as the matching drawable, with a rounded plain
 * background outside 1 to 10.
 */
package com.alnonia.module_member.item

import com.cv.impl.ext.toDoubleMy
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.ItemNumPk10Binding

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.to2point

class CpNumberPk10Item : BaseBindItemView<CpNumBean, ItemNumPk10Binding>() {

    override fun fillData(bean: CpNumBean, holder: BaseViewHolder<ItemNumPk10Binding>) {
        val viewBinding = holder.viewBinding
        // bean.num is remapped for one specific value before the check below, so the branch is
        // chosen from num while the else branch still formats bean.num.
        val num = if (bean.num == NPStringFog.decode("")) NPStringFog.decode("") else bean.num
        if (num == NPStringFog.decode("")) {
            viewBinding.tvNum.text = NPStringFog.decode("")
            viewBinding.tvNum.setBackgroundResource(
                when ((holder.layoutPosition + 1) % 11) {
                    1 -> R.drawable.icon_pk10_num1
                    2 -> R.drawable.icon_pk10_num2
                    3 -> R.drawable.icon_pk10_num3
                    4 -> R.drawable.icon_pk10_num4
                    5 -> R.drawable.icon_pk10_num5
                    6 -> R.drawable.icon_pk10_num6
                    7 -> R.drawable.icon_pk10_num7
                    8 -> R.drawable.icon_pk10_num8
                    9 -> R.drawable.icon_pk10_num9
                    10 -> R.drawable.icon_pk10_num10
                    else -> 0
                }
            )
        } else {
            viewBinding.tvNum.text = bean.num.to2point().toDoubleMy().toInt().to2Num()
            viewBinding.tvNum.setBackgroundResource(
                when (num.to2point().toDoubleMy().toInt()) {
                    1 -> R.drawable.icon_pk10_num1
                    2 -> R.drawable.icon_pk10_num2
                    3 -> R.drawable.icon_pk10_num3
                    4 -> R.drawable.icon_pk10_num4
                    5 -> R.drawable.icon_pk10_num5
                    6 -> R.drawable.icon_pk10_num6
                    7 -> R.drawable.icon_pk10_num7
                    8 -> R.drawable.icon_pk10_num8
                    9 -> R.drawable.icon_pk10_num9
                    10 -> R.drawable.icon_pk10_num10
                    else -> R.drawable.shape_r6_f7f7f7
                }
            )
        }
    }
}
