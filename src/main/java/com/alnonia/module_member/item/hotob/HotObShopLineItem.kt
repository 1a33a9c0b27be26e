package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHotObShopLineBinding

/** A separator of the bet slip, [Int] px high. */
class HotObShopLineItem : BaseBindItemView<Int, ItemHotObShopLineBinding>() {
    override fun fillData(bean: Int, holder: BaseViewHolder<ItemHotObShopLineBinding>) {
        holder.viewBinding.vLine.layoutParams = holder.viewBinding.vLine.layoutParams?.apply { height = maxOf(bean, 1) }
    }
}
