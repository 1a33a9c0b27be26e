package com.alnonia.module_member.item.animal2025

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.animal.AnimalSortBean
import com.alnonia.module_member.databinding.ItemCp6hRightChildNumBinding

/** 动物会历史里一种动物及它在最近开奖中出现的次数。 */
class AnimalHistorySortItem : BaseBindItemView<AnimalSortBean, ItemCp6hRightChildNumBinding>() {
    override fun fillData(bean: AnimalSortBean, holder: BaseViewHolder<ItemCp6hRightChildNumBinding>) {
        holder.viewBinding.tvName.text = bean.name
        holder.viewBinding.tvOdds.text = "${bean.count}"
    }
}
