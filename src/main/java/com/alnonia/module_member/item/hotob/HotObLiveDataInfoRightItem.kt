package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bSaiKuangEventList
import com.alnonia.module_member.databinding.ItemHotObLiveDataInfoRightBinding

/** A live event of the away side: its minute and text. */
class HotObLiveDataInfoRightItem : BaseBindItemView<Ob9bSaiKuangEventList, ItemHotObLiveDataInfoRightBinding>() {
    override fun fillData(bean: Ob9bSaiKuangEventList, holder: BaseViewHolder<ItemHotObLiveDataInfoRightBinding>) {
        holder.viewBinding.tvTime.text = bean.time.toString()
        holder.viewBinding.tvContent.text = bean.data
    }
}
