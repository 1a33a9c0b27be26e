package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHotObShopErrorBinding

/** A message line of the bet slip (e.g. why a bet can't be placed). */
class HotObShopErrorItem : BaseBindItemView<String, ItemHotObShopErrorBinding>() {
    override fun fillData(bean: String, holder: BaseViewHolder<ItemHotObShopErrorBinding>) {
        holder.viewBinding.tvError.text = bean
    }
}
