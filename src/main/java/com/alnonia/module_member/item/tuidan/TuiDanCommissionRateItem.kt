/*
 * Binds a TuiDanCommissionRateBean to a row whose root view is itself a text view showing the
 * rate. The row is styled as selected or unselected according to bean.isSel. isSel is only read
 * here, and the item sets no click handler of its own.
 */
package com.alnonia.module_member.item.tuidan

import rdc.live.common.util.ColorUtil
import android.graphics.Color

import com.blankj.utilcode.util.ColorUtils
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanCommissionRateBean
import com.alnonia.module_member.databinding.ItemTxtRateBinding

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.pressEffectAlpha

/**
 * @describe 佣金选择
 */
class TuiDanCommissionRateItem : BaseBindItemView<TuiDanCommissionRateBean, ItemTxtRateBinding>() {
    override fun fillData(
        bean: TuiDanCommissionRateBean,
        holder: BaseViewHolder<ItemTxtRateBinding>
    ) {
        holder.viewBinding.root.text = bean.rate
        holder.viewBinding.root.pressEffectAlpha()
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // previous bean's selected style.
        if (bean.isSel) {
            holder.viewBinding.root.setTextColor(ColorUtils.getColor(R.color.color_theme_637))
            holder.viewBinding.root.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r4_s1_sel)
        } else {
            holder.viewBinding.root.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            holder.viewBinding.root.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r4_s1_d5)
        }
    }
}
