package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemUserTextRowBinding
import com.alnonia.module_member.bean.net.GameRuleBean

/** A lottery of the series with its draw explanation. */
class ItemLotteryFrequency : BaseBindItemView<GameRuleBean, ItemUserTextRowBinding>() {
    override fun fillData(bean: GameRuleBean, holder: BaseViewHolder<ItemUserTextRowBinding>) {
        holder.viewBinding.run {
            tvTitle.text = bean.lotteryName ?: ""
            tvContent.text = bean.lotteryExplain ?: ""
        }
    }
}
