package com.alnonia.module_member.heartwater.adapter

import android.widget.ImageView
import android.widget.TextView
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.ChatRoomItemBean
import com.alnonia.module_member.databinding.ItemInteractionHallBinding
import com.cv.impl.ext.loadHead

/** A chat room of the interaction hall: icon, name, description and how many are in it. */
class InteractionHallItem : BaseBindItemView<ChatRoomItemBean, ItemInteractionHallBinding>() {
    override fun fillData(bean: ChatRoomItemBean, holder: BaseViewHolder<ItemInteractionHallBinding>) {
        val root = holder.viewBinding.root
        root.findViewById<ImageView>(R.id.iv_icon)?.loadHead(bean.roomIcon)
        root.findViewById<TextView>(R.id.tv_name)?.text = bean.roomName
        root.findViewById<TextView>(R.id.tv_info)?.text = bean.roomInfo
        root.findViewById<TextView>(R.id.tv_num)?.text = bean.roomNumber.toString()
    }
}
