package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.ItemNumPowerballBinding
import com.cv.impl.ext.toIntMy

import rdc.l161.R

/** 动物会: 开奖的动物 (1..6) 以动物图标显示。 */
class CpNumberAnimalItem : BaseBindItemView<CpNumBean, ItemNumPowerballBinding>() {

    private val icons = intArrayOf(
        R.drawable.ic2025_animal_num1, R.drawable.ic2025_animal_num2, R.drawable.ic2025_animal_num3,
        R.drawable.ic2025_animal_num4, R.drawable.ic2025_animal_num5, R.drawable.ic2025_animal_num6
    )

    override fun fillData(bean: CpNumBean, holder: BaseViewHolder<ItemNumPowerballBinding>) {
        val viewBinding = holder.viewBinding
        val index = bean.num.toIntMy() - 1
        if (index in icons.indices) {
            viewBinding.tvNum.setBackgroundResource(icons[index])
            viewBinding.tvNum.text = ""
        } else {
            viewBinding.tvNum.setBackgroundResource(R.drawable.icon_ball_gray)
            viewBinding.tvNum.text = bean.num
        }
    }
}
