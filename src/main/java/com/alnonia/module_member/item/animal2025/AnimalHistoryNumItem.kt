package com.alnonia.module_member.item.animal2025

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hRightChildNumBinding
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

/** 动物会的一期开奖: 期号和开出的号码。 */
class AnimalHistoryNumItem : BaseBindItemView<Item, ItemCp6hRightChildNumBinding>() {
    override fun fillData(bean: Item, holder: BaseViewHolder<ItemCp6hRightChildNumBinding>) {
        holder.viewBinding.tvName.text = bean.issue
        holder.viewBinding.tvOdds.text = bean.lotteryNo
    }
}
