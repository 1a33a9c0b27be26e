package com.alnonia.module_member.heartwater.adapter

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemExpertBinding
import rdc.live.lottery.entity.OrderItem

/** A plan the member pushed: its expert name; the reward mark ([onReward]). */
class MyTuiDanAdapter(private val onReward: ((OrderItem) -> Unit)? = null) : BaseBindItemView<OrderItem, ItemExpertBinding>() {

    override fun fillData(bean: OrderItem, holder: BaseViewHolder<ItemExpertBinding>) {
        with(holder.viewBinding) {
            tvName.text = bean.expertName
            viewReward.setOnClickListener { onReward?.invoke(bean) }
        }
    }
}
