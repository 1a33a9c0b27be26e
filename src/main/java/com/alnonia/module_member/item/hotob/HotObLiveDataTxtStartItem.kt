package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bSaiKuangEventList
import com.alnonia.module_member.databinding.ItemHotObLiveDataTxtStartBinding

/** The kick-off or the final whistle: its minute and text on one centred line. */
class HotObLiveDataTxtStartItem : BaseBindItemView<Ob9bSaiKuangEventList, ItemHotObLiveDataTxtStartBinding>() {
    override fun fillData(bean: Ob9bSaiKuangEventList, holder: BaseViewHolder<ItemHotObLiveDataTxtStartBinding>) {
        holder.viewBinding.tvContent.text = listOfNotNull(bean.time, bean.data).joinToString(" ")
    }
}
