package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCommissionRecordBinding
import rdc.live.coremodel.datamodel.http.entities.agent.CommissionRecordDetailItemBean

/** A member's line of a commission settlement: member and commission. */
class CommissionRecordDetailItem : BaseBindItemView<CommissionRecordDetailItemBean, ItemCommissionRecordBinding>() {
    override fun fillData(bean: CommissionRecordDetailItemBean, holder: BaseViewHolder<ItemCommissionRecordBinding>) {
        holder.viewBinding.tvName.text = bean.memberName ?: ""
        holder.viewBinding.tvAmount.text = bean.commissionAmount ?: ""
    }
}
