package com.alnonia.module_member.adapter

import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.VipWelfareBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The VIP level tabs ("VIP n"), the selected level marked. */
class VipLabelAdapter : BaseQuickAdapter<VipWelfareBean, BaseViewHolder>(R.layout.item_vip_label) {
    override fun convert(holder: BaseViewHolder, item: VipWelfareBean) {
        holder.setText(R.id.tv_vip_label, "VIP${item.vipLevel}")
        holder.itemView.isSelected = item.isSelected
    }
}
