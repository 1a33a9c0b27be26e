/*
 * Binds one lottery type cell: its icon, its name, and a selected state that drives text colour
 * and view selection, with taps forwarded to onClickItem. The icon comes from a local resource
 * when iconRes is positive and from the icon value otherwise, and the press effect is chosen to
 * match.
 */
package com.alnonia.module_member.item

import com.cv.impl.bean.FullDataLottery
import com.cv.impl.ext.clearLoad
import com.cv.impl.ext.loadImgHorizontalGrayscale
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpOpenTypeBinding
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.xmlToColor

class CpTypeItem(
    private val onClickItem: ((item: FullDataLottery) -> Unit)? = null,
) : BaseBindItemView<FullDataLottery, ItemCpOpenTypeBinding>() {

    override fun fillData(
        lottery: FullDataLottery,
        holder: BaseViewHolder<ItemCpOpenTypeBinding>
    ) {
        val itemBinding = holder.viewBinding
        // The image view is cleared before the local resource is set, and the press effect is
        // turned off for these cells.
        if (lottery.iconRes > 0) {  //本地资源图标
            itemBinding.ivCover.clearLoad()
            itemBinding.ivCover.setImageResource(lottery.iconRes)
            itemBinding.root.pressEffectDisable()
        } else {
            // A non-positive iconRes loads lottery.icon through the grayscale loader with 1.0f and
            // gives a 0.9f alpha press effect.
            itemBinding.ivCover.loadImgHorizontalGrayscale(lottery.icon, 1.0f)
            itemBinding.root.pressEffectAlpha(0.9f)
        }
        // Selected cells use white text and others use color_333333, and the cover and background
        // views also take isSel.
        itemBinding.tvName.setTextColor(
            if (lottery.isSel) R.color.white.xmlToColor()
            else R.color.color_333333.xmlToColor()
        )
        itemBinding.ivCover.isSelected = lottery.isSel
        itemBinding.ivBg.isSelected = lottery.isSel
        itemBinding.tvName.text = lottery.lotteryName
        // Only the item is reported; the caller must change isSel and rebind for the new state to
        // show.
        itemBinding.root.click {
            onClickItem?.invoke(lottery)
        }
    }
}
