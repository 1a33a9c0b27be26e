package com.alnonia.module_member.adapter

import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.VipWelfareBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The VIP levels with what each grants.
 * @param showType 1: the loan quota of each level, 2: its red envelopes
 */
class VipLevelRewardAdapter(private val showType: Int) :
    BaseQuickAdapter<VipWelfareBean, BaseViewHolder>(R.layout.item_viplevel_award) {
    override fun convert(holder: BaseViewHolder, item: VipWelfareBean) {
        holder.setText(R.id.tv_vip_level, "VIP${item.vipLevel}")
        holder.setText(R.id.tv_vip_award, if (showType == 1) item.debitAmount else item.totalAwardAmount)
    }
}
