package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bZhenRongHurtBean
import com.alnonia.module_member.databinding.ItemHotObInfoTxtBinding

/** An injured or suspended player: name, then the reason. */
class HotObInfoHurtItem : BaseBindItemView<Ob9bZhenRongHurtBean, ItemHotObInfoTxtBinding>() {
    override fun fillData(bean: Ob9bZhenRongHurtBean, holder: BaseViewHolder<ItemHotObInfoTxtBinding>) {
        holder.viewBinding.tvTitle.text = bean.name
        holder.viewBinding.tvContent.text = bean.reason
    }
}
