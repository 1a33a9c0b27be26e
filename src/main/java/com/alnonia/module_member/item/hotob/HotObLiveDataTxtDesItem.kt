package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bSaiKuangTlive
import com.alnonia.module_member.databinding.ItemHotObLiveDataTxtStartBinding

/** A line of the text commentary: its minute and text. */
class HotObLiveDataTxtDesItem : BaseBindItemView<Ob9bSaiKuangTlive, ItemHotObLiveDataTxtStartBinding>() {
    override fun fillData(bean: Ob9bSaiKuangTlive, holder: BaseViewHolder<ItemHotObLiveDataTxtStartBinding>) {
        holder.viewBinding.tvContent.text = listOfNotNull(bean.time, bean.data).joinToString(" ")
    }
}
