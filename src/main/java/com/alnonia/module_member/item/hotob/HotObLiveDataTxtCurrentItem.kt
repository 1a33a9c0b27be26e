package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bSaiKuangEventList
import com.alnonia.module_member.databinding.ItemHotObLiveDataTxtCurrentBinding

/** The current state of the match: its minute and text on one centred line. */
class HotObLiveDataTxtCurrentItem : BaseBindItemView<Ob9bSaiKuangEventList, ItemHotObLiveDataTxtCurrentBinding>() {
    override fun fillData(bean: Ob9bSaiKuangEventList, holder: BaseViewHolder<ItemHotObLiveDataTxtCurrentBinding>) {
        holder.viewBinding.tvContent.text = listOfNotNull(bean.time, bean.data).joinToString(" ")
    }
}
