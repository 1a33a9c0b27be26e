/*
 * Binds a EuroCupMatchTabBean as a tab label: its name is shown, and isSel selects the text colour
 * and the background drawable; no other field of the bean is read.
 */
package com.alnonia.module_member.item.europcup

import com.blankj.utilcode.util.ColorUtils
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.european.EuroCupMatchTabBean
import com.alnonia.module_member.databinding.ItemEuroCupDetailTabBinding
import rdc.l161.R
import rdc.live.common.ext.xmlToColor

class EuroCupDetailTabItem : BaseBindItemView<EuroCupMatchTabBean, ItemEuroCupDetailTabBinding>() {
    override fun fillData(
        bean: EuroCupMatchTabBean,
        holder: BaseViewHolder<ItemEuroCupDetailTabBinding>
    ) {
        val viewBinding = holder.viewBinding
        viewBinding.tvName.text = bean.name
        // Both branches set the colour and the background, so a recycled holder never keeps the
        // previous tab's selected look.
        if (bean.isSel) {
            viewBinding.tvName.setTextColor(R.color.color_theme_301.xmlToColor())
            viewBinding.tvName.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_red_s1)
        } else {
            viewBinding.tvName.setTextColor(ColorUtils.getColor(R.color.color_theme_609))
            viewBinding.tvName.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_f7f7f7)
        }
    }

}
