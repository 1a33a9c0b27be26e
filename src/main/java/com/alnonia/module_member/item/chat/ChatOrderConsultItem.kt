package com.alnonia.module_member.item.chat

import android.view.View
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.cv.impl.ext.loadHead
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import com.alnonia.module_member.databinding.ItemChatOrderConsultBinding

/** An order I asked the service about (lottery, football, game, deposit or withdrawal). */
class ChatOrderConsultItem : BaseBindItemView<ObChatBean, ItemChatOrderConsultBinding>() {
    override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatOrderConsultBinding>) {
        with(holder.viewBinding) {
            tvTitle.text = bean.title ?: bean.orderNo
            tvMsg.text = bean.content?.trim()
        }
    }
}
