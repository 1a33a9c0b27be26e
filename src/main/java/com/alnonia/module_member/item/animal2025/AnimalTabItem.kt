package com.alnonia.module_member.item.animal2025

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpRightTopMenuBinding
import com.cv.impl.bean.FullDataPlay

/** 动物会的玩法选项卡 (选中时高亮; 点击由 setOnItemClick 处理)。 */
class AnimalTabItem : BaseBindItemView<FullDataPlay, ItemCpRightTopMenuBinding>() {
    override fun fillData(bean: FullDataPlay, holder: BaseViewHolder<ItemCpRightTopMenuBinding>) {
        holder.viewBinding.tvName.text = bean.playName
        holder.viewBinding.tvName.isSelected = bean.isSel
        holder.viewBinding.vBg.isSelected = bean.isSel
    }
}
