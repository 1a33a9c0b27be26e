package com.alnonia.module_member.item.chat

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemChatShareLotteryOrderBinding
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderShareBean

/** One of my lottery orders that I may share to a chat; shows whether it is picked, a tap goes to [onClickItem]. */
class ChatShareLotteryOrderItem(
    private val onClickItem: ((ObOrderShareBean) -> Unit)? = null
) : BaseBindItemView<ObOrderShareBean, ItemChatShareLotteryOrderBinding>() {
    override fun fillData(bean: ObOrderShareBean, holder: BaseViewHolder<ItemChatShareLotteryOrderBinding>) {
        with(holder.viewBinding) {
            val order = bean.lotteryOrderBean
            tvLotteryName.text = listOfNotNull(order?.lotteryName, order?.issue).joinToString(" ")
            tvOrderContent.text = order?.content
            tvAmount.text = order?.orderAmount
            ivSel.visibleGone(bean.isSel)
            root.setOnClickListener { onClickItem?.invoke(bean) }
        }
    }
}
