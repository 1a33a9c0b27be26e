package com.alnonia.module_member.item

import android.graphics.Color

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.ItemNumPowerballBinding

import rdc.l161.R

/** 排列三/排列五: 每位一个数字 (红球)。 */
class CpNumber3Or5Item : BaseBindItemView<CpNumBean, ItemNumPowerballBinding>() {

    override fun fillData(bean: CpNumBean, holder: BaseViewHolder<ItemNumPowerballBinding>) {
        val viewBinding = holder.viewBinding
        viewBinding.tvNum.setBackgroundResource(R.drawable.icon_ball_red)
        viewBinding.tvNum.setTextColor(Color.WHITE)
        viewBinding.tvNum.text = bean.num
    }
}
