/*
 * Binds one ObMatchPlayTabBean tab, showing its marketName and switching the text colour and
 * background by isSel.
 */
package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemObDetailTabBinding
import rdc.l161.R
import rdc.live.common.ext.xmlToColor
import rdc.live.coremodel.datamodel.http.entities.hotob.ObMatchPlayTabBean

class ObDetailTabItem : BaseBindItemView<ObMatchPlayTabBean, ItemObDetailTabBinding>() {

    override fun fillData(bean: ObMatchPlayTabBean, holder: BaseViewHolder<ItemObDetailTabBinding>) {
        holder.viewBinding.apply {
            tvName.text = bean.marketName

            // Both the colour and the background are set in each branch, because holders are
            // reused and a tab that was selected before must be fully reset.
            if (bean.isSel) {
                tvName.setTextColor(R.color.color_theme_301.xmlToColor())
                tvName.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_red_s1)
            } else {
                tvName.setTextColor(R.color.color_333333.xmlToColor())
                tvName.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_f7f7f7)
            }
        }
    }


}
