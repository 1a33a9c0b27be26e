package com.alnonia.module_member.item.chat

import android.view.View
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.cv.impl.ext.loadHead
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import com.alnonia.module_member.databinding.ItemChatRightNormalBinding

/** A text message I sent: long press gives the message to [onLongClickMsg], the retry mark resends it. */
class ChatRightNormalItem(
    private val onLongClickMsg: ((ObChatBean, View, String) -> Unit)? = null,
    private val onClickRetry: ((ObChatBean) -> Unit)? = null
) : BaseBindItemView<ObChatBean, ItemChatRightNormalBinding>() {
    override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatRightNormalBinding>) {
        with(holder.viewBinding) {
            ivHead.loadHead(bean.avatar)
            ivRetry.visibleGone(bean.sendStatus > 0)
            val replyTo = bean.replayInfo?.msgUserName
            tvMsg.text = if (replyTo.isNullOrBlank()) bean.content?.trim() else "@$replyTo ${bean.content?.trim() ?: ""}"
            ivRetry.setOnClickListener { onClickRetry?.invoke(bean) }
            tvMsg.setOnLongClickListener {
                onLongClickMsg?.invoke(bean, tvMsg, tvMsg.text.toString())
                true
            }
        }
    }
}
