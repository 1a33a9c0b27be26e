package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemVideoUrlBinding
import rdc.l161.R
import rdc.live.common.ext.xmlToColor
import rdc.live.coremodel.datamodel.http.entities.hotob.ObVideoUrlVOList

/** A video source (line) of a match; the one playing ([mSelUrl]) in the theme colour; a click hands it to [onSel]. */
class VideoUrlItem(private val onSel: (ObVideoUrlVOList) -> Unit) : BaseBindItemView<ObVideoUrlVOList, ItemVideoUrlBinding>() {
    var mSelUrl: String? = null

    override fun fillData(bean: ObVideoUrlVOList, holder: BaseViewHolder<ItemVideoUrlBinding>) {
        holder.viewBinding.tvName.text = bean.showStr
        holder.viewBinding.tvName.setTextColor(
            (if (bean.useUrl == mSelUrl) R.color.color_theme_301 else R.color.color_333333).xmlToColor()
        )
        holder.viewBinding.root.setOnClickListener { onSel(bean) }
    }
}
