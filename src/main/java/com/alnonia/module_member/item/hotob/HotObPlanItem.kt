package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.ob.ObPlanItemBean
import com.alnonia.module_member.databinding.ItemHotObInfoTxtBinding

/** A prediction plan of a match's list: title and summary; a click opens it. */
class HotObPlanItem : BaseBindItemView<ObPlanItemBean, ItemHotObInfoTxtBinding>() {
    override fun fillData(bean: ObPlanItemBean, holder: BaseViewHolder<ItemHotObInfoTxtBinding>) {
        holder.viewBinding.tvTitle.text = bean.title
        holder.viewBinding.tvContent.text = bean.content
    }
}
