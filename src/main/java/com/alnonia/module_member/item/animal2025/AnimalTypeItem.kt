package com.alnonia.module_member.item.animal2025

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.AnimalBean
import com.alnonia.module_member.databinding.ItemCp6hLastNumBinding

/** 动物会的一种动物: 图标, 名称和它对应的号码。 */
class AnimalTypeItem : BaseBindItemView<AnimalBean, ItemCp6hLastNumBinding>() {
    override fun fillData(bean: AnimalBean, holder: BaseViewHolder<ItemCp6hLastNumBinding>) {
        holder.viewBinding.tvNum.text = ""
        holder.viewBinding.tvNum.setBackgroundResource(bean.res)
        holder.viewBinding.tvName.text = if (bean.nums.isBlank()) bean.name else "${bean.name} ${bean.nums}"
    }
}
