package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCommissionRecordBinding
import rdc.live.coremodel.datamodel.http.entities.agent.CommissionRecordItemBean

/** A settlement of the agent's commission record: date and commission. */
class CommissionRecordItem : BaseBindItemView<CommissionRecordItemBean, ItemCommissionRecordBinding>() {
    override fun fillData(bean: CommissionRecordItemBean, holder: BaseViewHolder<ItemCommissionRecordBinding>) {
        holder.viewBinding.tvName.text = bean.settlementTime ?: ""
        holder.viewBinding.tvAmount.text = bean.commissionAmount ?: ""
    }
}
