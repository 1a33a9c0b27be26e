package com.alnonia.module_member.item

import android.graphics.Typeface
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.GameMenuLeftBean
import com.alnonia.module_member.databinding.ItemGameMenuLeftBinding
import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.ext.loadCoilUrl
import rdc.l161.R

/** A category of the game hall's left menu: its icon and name, bold in the theme colour when selected. */
class GameMenuLeftItem : BaseBindItemView<GameMenuLeftBean, ItemGameMenuLeftBinding>() {
    override fun fillData(bean: GameMenuLeftBean, holder: BaseViewHolder<ItemGameMenuLeftBinding>) {
        holder.viewBinding.run {
            if (bean.res > 0) ivIcon.setImageResource(bean.res) else if (!bean.icon.isNullOrBlank()) ivIcon.loadCoilUrl(bean.icon) else ivIcon.setImageDrawable(null)
            tvName.text = bean.name
            tvName.typeface = Typeface.defaultFromStyle(if (bean.sel) Typeface.BOLD else Typeface.NORMAL)
            tvName.setTextColor(ColorUtils.getColor(if (bean.sel) R.color.app_main_color else R.color.color_theme_602))
            root.isSelected = bean.sel
        }
    }
}
