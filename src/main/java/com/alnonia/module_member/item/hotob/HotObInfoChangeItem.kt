package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bZhenRongChangeBean
import com.alnonia.module_member.databinding.ItemHotObInfoTxtBinding

/** A substitution: the minute, then the player coming on and the one going off. */
class HotObInfoChangeItem : BaseBindItemView<Ob9bZhenRongChangeBean, ItemHotObInfoTxtBinding>() {
    override fun fillData(bean: Ob9bZhenRongChangeBean, holder: BaseViewHolder<ItemHotObInfoTxtBinding>) {
        holder.viewBinding.tvTitle.text = bean.time
        holder.viewBinding.tvContent.text = "${bean.upName.orEmpty()} / ${bean.downName.orEmpty()}"
    }
}
