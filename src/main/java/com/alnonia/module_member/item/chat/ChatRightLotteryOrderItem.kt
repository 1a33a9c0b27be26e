package com.alnonia.module_member.item.chat

import android.view.View
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.cv.impl.ext.loadHead
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import com.alnonia.module_member.databinding.ItemChatRightLotteryOrderBinding

/** A lottery order I shared to the chat; [onClickRetry] resends it when sending failed, [onClickOrder] opens it. */
class ChatRightLotteryOrderItem(
    private val onClickRetry: ((ObChatBean) -> Unit)? = null,
    private val onClickOrder: ((ObChatBean) -> Unit)? = null
) : BaseBindItemView<ObChatBean, ItemChatRightLotteryOrderBinding>() {
    override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatRightLotteryOrderBinding>) {
        with(holder.viewBinding) {
            ivHead.loadHead(bean.avatar)
            ivRetry.visibleGone(bean.sendStatus > 0)
            val order = bean.lotteryOrder
            tvLotteryName.text = listOfNotNull(order?.lotteryName, order?.issue).joinToString(" ")
            tvOrderContent.text = order?.content ?: bean.content
            tvAmount.text = order?.orderAmount
            ivRetry.setOnClickListener { onClickRetry?.invoke(bean) }
            root.setOnClickListener { onClickOrder?.invoke(bean) }
        }
    }
}
