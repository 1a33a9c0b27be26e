package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bSaiKuangEventList
import com.alnonia.module_member.databinding.ItemHotObLiveDataInfoLeftBinding

/** A live event of the home side: its minute and text. */
class HotObLiveDataInfoLeftItem : BaseBindItemView<Ob9bSaiKuangEventList, ItemHotObLiveDataInfoLeftBinding>() {
    override fun fillData(bean: Ob9bSaiKuangEventList, holder: BaseViewHolder<ItemHotObLiveDataInfoLeftBinding>) {
        holder.viewBinding.tvTime.text = bean.time.toString()
        holder.viewBinding.tvContent.text = bean.data
    }
}
