package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemUserTextRowBinding
import com.alnonia.module_member.bean.net.GameRuleChildBean

/** A play group of the lottery with its rule and example. */
class ItemLotteryExplain : BaseBindItemView<GameRuleChildBean, ItemUserTextRowBinding>() {
    override fun fillData(bean: GameRuleChildBean, holder: BaseViewHolder<ItemUserTextRowBinding>) {
        holder.viewBinding.run {
            tvTitle.text = bean.playGroupName ?: ""
            tvContent.text = listOfNotNull(bean.playGroupRule, bean.playGroupExample).joinToString("\n")
        }
    }
}
