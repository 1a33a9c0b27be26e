package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHotObLiveDataDesBinding

/** A legend entry of the live events: the event's icon (first) and name (second). */
class HotObLiveDataDesItem : BaseBindItemView<Pair<*, *>, ItemHotObLiveDataDesBinding>() {
    override fun fillData(bean: Pair<*, *>, holder: BaseViewHolder<ItemHotObLiveDataDesBinding>) {
        (bean.first as? Int)?.let { holder.viewBinding.ivIcon.setImageResource(it) }
        holder.viewBinding.tvName.text = bean.second?.toString()
    }
}
