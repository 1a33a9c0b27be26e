package com.alnonia.module_member.item

import android.graphics.Color

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.ItemNumPowerballBinding

import rdc.l161.R

/** 海南彩: 开奖号码 (灰球)。 */
class CpNumberHaiNanItem : BaseBindItemView<CpNumBean, ItemNumPowerballBinding>() {

    override fun fillData(bean: CpNumBean, holder: BaseViewHolder<ItemNumPowerballBinding>) {
        val viewBinding = holder.viewBinding
        viewBinding.tvNum.setBackgroundResource(R.drawable.icon_ball_gray)
        viewBinding.tvNum.setTextColor(Color.BLACK)
        viewBinding.tvNum.text = bean.num
    }
}
