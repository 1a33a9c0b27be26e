package com.alnonia.module_member.item

import android.graphics.Color
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemNumPowerballBinding
import rdc.l161.R

/** 越南彩上一期的一个开奖号码 (空号码显示灰球)。 */
class LastVNHistoryItem : BaseBindItemView<String, ItemNumPowerballBinding>() {

    override fun fillData(bean: String, holder: BaseViewHolder<ItemNumPowerballBinding>) {
        val viewBinding = holder.viewBinding
        viewBinding.tvNum.text = bean
        viewBinding.tvNum.setTextColor(if (bean.isBlank()) Color.BLACK else Color.WHITE)
        viewBinding.tvNum.setBackgroundResource(if (bean.isBlank()) R.drawable.icon_ball_gray else R.drawable.icon_ball_red)
    }
}
