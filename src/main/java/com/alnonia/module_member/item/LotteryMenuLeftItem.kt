/*
 * Binds one left-side menu entry of a lottery game list, styling it by its selection state and
 * passing taps to an optional callback. fillData runs for each bound position and sets margins,
 * cover image, font weight, text colour and the highlight view every time, so a reused holder
 * keeps nothing from the entry it showed before.
 */
package com.alnonia.module_member.item

import android.graphics.Typeface
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.ext.loadImgGrayscaleRes
import com.cv.impl.ext.loadImgHorizontal
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.GameMenuLeftBean
import com.alnonia.module_member.databinding.ItemLotteryMenuLeftBinding
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.visibleGone

class LotteryMenuLeftItem(private val onClickItem: ((GameMenuLeftBean) -> Unit)? = null) :
    BaseBindItemView<GameMenuLeftBean, ItemLotteryMenuLeftBinding>() {
    override fun fillData(
        bean: GameMenuLeftBean,
        holder: BaseViewHolder<ItemLotteryMenuLeftBinding>
    ) {
        holder.viewBinding.apply {
            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Only the first row gets a 6dp top margin and only a bean marked isLast gets a
                // 6dp bottom margin. Every other row resets both to 0, which reused holders need.
                // The as? cast skips margins when the layout params are not margin params.
                topMargin = if (holder.layoutPosition == 0) 6.dp2px() else 0
                bottomMargin = if (bean.isLast) 6.dp2px() else 0
            }
            // A positive local resource id takes priority over urlCover. Both paths load with a
            // 1.5 ratio.
            if (bean.res > 0)
                 ivCover.loadImgGrayscaleRes(bean.res, 1.5f, false)
            else
                ivCover.loadImgHorizontal(bean.urlCover, ratio = 1.5f)

            tvName.typeface = Typeface.defaultFromStyle(if (bean.sel) Typeface.BOLD else Typeface.NORMAL)
            tvName.setTextColor(ColorUtils.getColor(if (bean.sel) R.color.app_main_color else R.color.color_theme_602))
            ivBg2.visibleGone(bean.sel)
            tvName.text = bean.name
            // The tap is caught on ivBg, not on root. With no callback given, the tap does
            // nothing.
            ivBg.click { onClickItem?.invoke(bean) }
        }
    }
}
