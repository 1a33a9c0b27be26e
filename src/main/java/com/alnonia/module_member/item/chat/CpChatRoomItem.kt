/*
 * Binds a chat room entry into a card with a title, a description hidden when blank, a square
 * icon, a member count and an enter button. Taps on the button reach the optional onClickEnter
 * callback through a 600 ms repeat-tap guard.
 */
package com.alnonia.module_member.item.chat

import android.view.View
import com.cv.impl.R
import com.cv.impl.ext.loadImgSquare
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.ChatRoomItemBean
import com.alnonia.module_member.databinding.ItemCpChatRoomBinding
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visibleGone

class CpChatRoomItem(
    private val onClickEnter:((ChatRoomItemBean)->Unit)? = null,
) : BaseBindItemView<ChatRoomItemBean, ItemCpChatRoomBinding>() {
    override fun fillData(bean: ChatRoomItemBean, holder: BaseViewHolder<ItemCpChatRoomBinding>) {
        holder.viewBinding.apply {
            tvTitle.text = bean.roomName
            tvDes.text = bean.roomInfo
            tvDes.visibleGone(!bean.roomInfo.isNullOrBlank())
            ivIcon.loadImgSquare(bean.roomIcon)
            tvNum.text = bean.roomNumber.toString()
            tvEnter.pressEffectAlpha(0.95f)
            // The time of the last accepted tap is stored as a view tag. A tap counts only if no
            // tag exists or more than 600 ms have passed. For example, taps at 1000 ms, 1400 ms
            // and 1700 ms give calls at 1000 and 1700.
            tvEnter.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val clickTime = v.getTag(R.id.id_tag_click)
                    if (clickTime == null || System.currentTimeMillis() - clickTime.toString()
                            .toLong() > 600
                    ) {
                        v.setTag(R.id.id_tag_click, System.currentTimeMillis())
                        onClickEnter?.invoke(bean)
                    }
                }
            })
        }
    }
}
