package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bSaiKuangEventList
import com.alnonia.module_member.databinding.ItemHotObLiveDataDesVipBinding

/** Any other live event: its minute and text on one centred line. */
class HotObLiveDataDesVipItem : BaseBindItemView<Ob9bSaiKuangEventList, ItemHotObLiveDataDesVipBinding>() {
    override fun fillData(bean: Ob9bSaiKuangEventList, holder: BaseViewHolder<ItemHotObLiveDataDesVipBinding>) {
        holder.viewBinding.tvContent.text = listOfNotNull(bean.time, bean.data).joinToString(" ")
    }
}
