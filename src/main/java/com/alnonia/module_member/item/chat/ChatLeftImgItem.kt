package com.alnonia.module_member.item.chat

import android.view.View
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.cv.impl.ext.loadHead
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import com.cv.impl.ext.loadImgHorizontal
import com.alnonia.module_member.databinding.ItemChatLeftImgBinding

/** An image someone else sent to the chat: avatar, name and VIP level, the image (tap: [onClickImg]). */
class ChatLeftImgItem(
    private val clickHeader: ((ObChatBean) -> Unit)? = null,
    private val onClickImg: ((ObChatBean, View) -> Unit)? = null
) : BaseBindItemView<ObChatBean, ItemChatLeftImgBinding>() {
    override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatLeftImgBinding>) {
        with(holder.viewBinding) {
            ivHead.loadHead(bean.avatar)
            tvUserName.text = bean.msgUserName ?: bean.nickname
            myVipView.level = bean.vipLevel.toString()
            val url = bean.imgUrl ?: bean.extrasBean?.imgUrl ?: bean.content
            val w = bean.extrasBean?.imgW ?: bean.imgW
            val h = bean.extrasBean?.imgH ?: bean.imgH
            ivMsg.loadImgHorizontal(url, if (w > 0 && h > 0) 1f * w / h else 1f)
            ivMsg.setOnClickListener { onClickImg?.invoke(bean, it) }
            ivHead.setOnClickListener { clickHeader?.invoke(bean) }
        }
    }
}
