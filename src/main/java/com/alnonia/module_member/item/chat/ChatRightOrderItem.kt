package com.alnonia.module_member.item.chat

import android.view.View
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.cv.impl.ext.loadHead
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import com.alnonia.module_member.databinding.ItemChatRightOrderBinding

/** A sports order I shared to the chat; [onClickRetry] resends it, [onClickOrder] opens it. */
class ChatRightOrderItem(
    private val onClickRetry: ((ObChatBean) -> Unit)? = null,
    private val onClickOrder: ((ObChatBean) -> Unit)? = null
) : BaseBindItemView<ObChatBean, ItemChatRightOrderBinding>() {
    override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatRightOrderBinding>) {
        with(holder.viewBinding) {
            ivHead.loadHead(bean.avatar)
            ivRetry.visibleGone(bean.sendStatus > 0)
            val order = bean.sportOrder
            tvOrderContent.text = listOfNotNull(order?.orderNo, order?.betTime).joinToString("\n").ifBlank { bean.content ?: "" }
            tvAmount.text = order?.orderAmountTotal
            ivRetry.setOnClickListener { onClickRetry?.invoke(bean) }
            root.setOnClickListener { onClickOrder?.invoke(bean) }
        }
    }
}
