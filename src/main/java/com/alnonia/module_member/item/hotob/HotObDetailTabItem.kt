package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.ob.ObDetailTabBean
import com.alnonia.module_member.databinding.ItemHotObDetailTabBinding
import rdc.l161.R
import rdc.live.common.ext.xmlToColor

/** A tab of a match page, [itemWidth] px wide; the selected one in the theme colour. */
class HotObDetailTabItem(private val itemWidth: Int) : BaseBindItemView<ObDetailTabBean, ItemHotObDetailTabBinding>() {
    override fun fillData(bean: ObDetailTabBean, holder: BaseViewHolder<ItemHotObDetailTabBinding>) {
        holder.viewBinding.root.layoutParams = holder.viewBinding.root.layoutParams?.apply { width = itemWidth }
        holder.viewBinding.tvName.text = bean.name
        holder.viewBinding.tvName.setTextColor((if (bean.isSel) R.color.color_theme_301 else R.color.color_333333).xmlToColor())
        holder.viewBinding.tvName.setBackgroundResource(
            if (bean.isSel) com.alnonia.module_member.R.drawable.shape_half_red_s1 else com.alnonia.module_member.R.drawable.shape_half_f7f7f7
        )
    }
}
