package com.alnonia.module_member.item.chat

import android.view.View
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.cv.impl.ext.loadHead
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import com.alnonia.module_member.databinding.ItemChatLeftNormal2Binding

/** A text message from the other side of a one-to-one (service) chat. */
class ChatLeftNormal2Item : BaseBindItemView<ObChatBean, ItemChatLeftNormal2Binding>() {
    override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatLeftNormal2Binding>) {
        with(holder.viewBinding) {
            ivHead.loadHead(bean.avatar)
            tvUserName.text = bean.nickname ?: bean.msgUserName
            tvMsg.text = bean.content?.trim()
        }
    }
}
