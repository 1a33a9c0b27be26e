package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemAgentDetailBinding
import rdc.live.common.ext.click
import rdc.live.coremodel.datamodel.http.entities.agent.AgentDetailItemBean

/** A subordinate of an agent: the member's name; a tap hands the member to [onClick]. */
class AgentDetailItem(private val onClick: (AgentDetailItemBean) -> Unit) :
    BaseBindItemView<AgentDetailItemBean, ItemAgentDetailBinding>() {
    override fun fillData(bean: AgentDetailItemBean, holder: BaseViewHolder<ItemAgentDetailBinding>) {
        holder.viewBinding.tvName.text = bean.memberName ?: ""
        holder.viewBinding.root.click { onClick(bean) }
    }
}
