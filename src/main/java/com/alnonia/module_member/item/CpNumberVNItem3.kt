package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemUserTextRowBinding

/** One drawn number of a prize row of the Vietnamese lottery. */
class CpNumberVNItem3 : BaseBindItemView<String, ItemUserTextRowBinding>() {
    override fun fillData(bean: String, holder: BaseViewHolder<ItemUserTextRowBinding>) {
        holder.viewBinding.tvTitle.text = bean
        holder.viewBinding.tvContent.text = ""
    }
}
