package com.alnonia.module_member.adapter

import com.alnonia.module_member.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The welfare of the selected VIP level: one amount a row. */
class VipUpgradeInfoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vip_welfare2) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_vip_welfare, item)
    }
}
