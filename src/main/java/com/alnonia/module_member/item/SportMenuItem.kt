package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemSportMenuBinding
import rdc.l161.R
import rdc.live.common.ext.xmlToColor
import rdc.live.coremodel.datamodel.http.entities.hotob.OBMenuBean

/** A menu of the sports screen (in play, today, early...) with its number of matches; the selected one highlighted. */
class SportMenuItem : BaseBindItemView<OBMenuBean, ItemSportMenuBinding>() {
    override fun fillData(bean: OBMenuBean, holder: BaseViewHolder<ItemSportMenuBinding>) {
        holder.viewBinding.tvName.text = bean.menuName
        holder.viewBinding.tvNum.text = bean.enableCount.sum().toString()
        val color = (if (bean.isSel) R.color.color_theme_301 else R.color.color_333333).xmlToColor()
        holder.viewBinding.tvName.setTextColor(color)
        holder.viewBinding.tvNum.setTextColor(color)
    }
}
