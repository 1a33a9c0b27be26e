package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemAgentDateBinding

/** A date range choice of the agent pages: (selected 1/0, date type, name). */
class AgentDateItem : BaseBindItemView<Triple<Int, Int, String>, ItemAgentDateBinding>() {
    override fun fillData(bean: Triple<Int, Int, String>, holder: BaseViewHolder<ItemAgentDateBinding>) {
        holder.viewBinding.tvDate.text = bean.third
        holder.viewBinding.tvDate.isSelected = bean.first == 1
    }
}
