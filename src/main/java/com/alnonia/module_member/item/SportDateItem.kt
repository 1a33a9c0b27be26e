package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.SportDateBean
import com.alnonia.module_member.databinding.ItemSportDateBinding
import rdc.l161.R
import rdc.live.common.ext.xmlToColor

/** A day tab of the sports list; the selected one in the theme colour. */
class SportDateItem : BaseBindItemView<SportDateBean, ItemSportDateBinding>() {
    override fun fillData(bean: SportDateBean, holder: BaseViewHolder<ItemSportDateBinding>) {
        holder.viewBinding.tvName.text = bean.name
        holder.viewBinding.tvName.setTextColor((if (bean.sel) R.color.color_theme_301 else R.color.color_333333).xmlToColor())
    }
}
