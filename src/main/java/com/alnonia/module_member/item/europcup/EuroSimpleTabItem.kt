package com.alnonia.module_member.item.europcup

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.european.EuroSimpleTabBean
import com.alnonia.module_member.databinding.ItemEuroSimpleTabBinding
import rdc.l161.R
import rdc.live.common.ext.xmlToColor

/** A group tab of the featured matches; [onItemClick] gets the tab clicked. */
class EuroSimpleTabItem : BaseBindItemView<EuroSimpleTabBean, ItemEuroSimpleTabBinding>() {
    @set:JvmName("setOnTabClick")
    var onItemClick: ((EuroSimpleTabBean) -> Unit)? = null

    override fun fillData(bean: EuroSimpleTabBean, holder: BaseViewHolder<ItemEuroSimpleTabBinding>) {
        holder.viewBinding.tvName.text = bean.name
        holder.viewBinding.tvName.setTextColor(
            (if (bean.isSel) R.color.color_theme_301 else R.color.color_333333).xmlToColor()
        )
        holder.viewBinding.root.setOnClickListener { onItemClick?.invoke(bean) }
    }
}
