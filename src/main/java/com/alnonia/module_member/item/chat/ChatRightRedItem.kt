package com.alnonia.module_member.item.chat

import android.view.View
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.cv.impl.ext.loadHead
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.databinding.ItemChatRightRedBinding
import rdc.l161.R

/** A red envelope I sent; a tap goes to [onClickRed] with whether it can only be looked at (taken, emptied or expired). */
class ChatRightRedItem(
    private val onClickRed: ((ObChatBean, Boolean) -> Unit)? = null
) : BaseBindItemView<ObChatBean, ItemChatRightRedBinding>() {
    override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatRightRedBinding>) {
        with(holder.viewBinding) {
            ivHead.loadHead(bean.avatar)
            val isFull = bean.红包是否被领完()
            val isExpired = bean.红包是否过期()
            val isReceive = bean.我是否领取()
            val redTitle = bean.extrasBean?.redTitle ?: bean.content?.trim() ?: ""
            tvTitle.text = when {
                isReceive -> R.string.红包已领取.xmlToString()
                isFull -> R.string.红包已被领完.xmlToString()
                isExpired -> R.string.红包已过期.xmlToString()
                else -> redTitle.ifBlank { R.string.恭喜发财大吉大利.xmlToString() }
            }
            val lookOnly = isFull || isReceive || isExpired
            tvReceive.text = (if (lookOnly) R.string.查看详情 else R.string.领取红包).xmlToString()
            clRed.setOnClickListener { onClickRed?.invoke(bean, lookOnly) }
        }
    }
}
