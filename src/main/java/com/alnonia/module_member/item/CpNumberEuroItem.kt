package com.alnonia.module_member.item

import android.graphics.Color

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.ItemNumPowerballBinding

import rdc.l161.R

/** 欧洲百万: 5 个号码 (灰球) 加 2 颗幸运星 (黄球)。 */
class CpNumberEuroItem : BaseBindItemView<CpNumBean, ItemNumPowerballBinding>() {

    override fun fillData(bean: CpNumBean, holder: BaseViewHolder<ItemNumPowerballBinding>) {
        val viewBinding = holder.viewBinding
        val star = holder.layoutPosition >= 5
        viewBinding.tvNum.setBackgroundResource(if (star) R.drawable.icon_ball_yellow else R.drawable.icon_ball_gray)
        viewBinding.tvNum.setTextColor(Color.BLACK)
        viewBinding.tvNum.text = bean.num
    }
}
