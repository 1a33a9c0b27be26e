package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bZhenRongChildBean
import com.alnonia.module_member.databinding.ItemHotObInfoReplaceBinding

/** A row of the benches: the home substitute on the left, the away one on the right. */
class HotObInfoReplaceItem : BaseBindItemView<Pair<*, *>, ItemHotObInfoReplaceBinding>() {
    override fun fillData(bean: Pair<*, *>, holder: BaseViewHolder<ItemHotObInfoReplaceBinding>) {
        holder.viewBinding.tvHomeName.text = (bean.first as? Ob9bZhenRongChildBean)?.name
        holder.viewBinding.tvAwayName.text = (bean.second as? Ob9bZhenRongChildBean)?.name
    }
}
