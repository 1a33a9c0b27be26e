package com.alnonia.module_member.item.chat

import android.view.View
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.cv.impl.ext.loadHead
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import com.alnonia.module_member.databinding.ItemChatLeftAutoReplyBinding

/** The service's automatic reply (a common question's reply comes in [ObChatBean.memberAccno]). */
class ChatLeftAutoReplyItem : BaseBindItemView<ObChatBean, ItemChatLeftAutoReplyBinding>() {
    override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatLeftAutoReplyBinding>) {
        with(holder.viewBinding) {
            ivHead.loadHead(bean.avatar)
            tvMsg.text = bean.content?.trim() ?: bean.memberAccno ?: bean.title
        }
    }
}
