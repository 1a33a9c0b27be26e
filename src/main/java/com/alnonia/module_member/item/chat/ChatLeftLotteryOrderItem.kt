package com.alnonia.module_member.item.chat

import android.view.View
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.cv.impl.ext.loadHead
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import com.alnonia.module_member.databinding.ItemChatLeftLotteryOrderBinding

/** A lottery order someone else shared to the chat; a tap on it goes to [onClickOrder] (e.g. to follow it). */
class ChatLeftLotteryOrderItem(
    private val clickHeader: ((ObChatBean) -> Unit)? = null,
    private val onClickOrder: ((ObChatBean) -> Unit)? = null
) : BaseBindItemView<ObChatBean, ItemChatLeftLotteryOrderBinding>() {
    override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatLeftLotteryOrderBinding>) {
        with(holder.viewBinding) {
            ivHead.loadHead(bean.avatar)
            tvUserName.text = bean.msgUserName ?: bean.nickname
            myVipView.level = bean.vipLevel.toString()
            val order = bean.lotteryOrder
            tvLotteryName.text = listOfNotNull(order?.lotteryName, order?.issue).joinToString(" ")
            tvOrderContent.text = order?.content ?: bean.content
            tvAmount.text = order?.orderAmount
            root.setOnClickListener { onClickOrder?.invoke(bean) }
            ivHead.setOnClickListener { clickHeader?.invoke(bean) }
        }
    }
}
