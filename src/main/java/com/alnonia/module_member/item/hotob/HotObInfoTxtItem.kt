package com.alnonia.module_member.item.hotob

import android.content.res.ColorStateList
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.ob.ObDataInfoBean
import com.alnonia.module_member.databinding.ItemHotObInfoTxtBinding

/** A block of match intelligence: its title in the block's colour, then its lines. */
class HotObInfoTxtItem : BaseBindItemView<ObDataInfoBean, ItemHotObInfoTxtBinding>() {
    private var defaultTitleColors: ColorStateList? = null

    override fun fillData(bean: ObDataInfoBean, holder: BaseViewHolder<ItemHotObInfoTxtBinding>) {
        holder.viewBinding.tvTitle.text = bean.title
        val defaults = defaultTitleColors ?: holder.viewBinding.tvTitle.textColors.also { defaultTitleColors = it }
        if (bean.color != 0) holder.viewBinding.tvTitle.setTextColor(bean.color) else holder.viewBinding.tvTitle.setTextColor(defaults)
        holder.viewBinding.tvContent.text = bean.list.joinToString("\n")
    }
}
