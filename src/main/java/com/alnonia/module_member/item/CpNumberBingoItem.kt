package com.alnonia.module_member.item

import android.graphics.Color

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.ItemNumPowerballBinding

import rdc.l161.R

/** 宾果: 开奖号码 (黄球)。 */
class CpNumberBingoItem : BaseBindItemView<CpNumBean, ItemNumPowerballBinding>() {

    override fun fillData(bean: CpNumBean, holder: BaseViewHolder<ItemNumPowerballBinding>) {
        val viewBinding = holder.viewBinding
        viewBinding.tvNum.setBackgroundResource(R.drawable.icon_ball_yellow)
        viewBinding.tvNum.setTextColor(Color.BLACK)
        viewBinding.tvNum.text = bean.num
    }
}
