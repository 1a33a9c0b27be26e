/*
 * Binds one local payment-channel row: its icon, its name, a bonus tag taken straight from the
 * bean's givePercent, and styling based on isSel. It uses the same 600 ms click debounce as the
 * group row and reports the bean to callClickItem. This code never changes isSel, so the selection
 * only shows up on screen after the row is bound again.
 */
package com.alnonia.module_member.item.recharge2024

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color

import coil.load

import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.PayAwayLocalBean
import com.alnonia.module_member.databinding.ItemPayAway2024LocalBinding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

/**
 * 本地支付渠道
 */
class PayAwayLocal2024Item(val callClickItem: ((PayAwayLocalBean) -> Unit)? = null) :
    BaseBindItemView<PayAwayLocalBean, ItemPayAway2024LocalBinding>() {

    @SuppressLint("")
    override fun fillData(bean: PayAwayLocalBean, holder: BaseViewHolder<ItemPayAway2024LocalBinding>) {
        holder.viewBinding.apply {
            // Loads the local drawable resource through Coil rather than a URL.
            ivCoin.load(bean.iconRes)
            tvName.text = bean.name
            /**需显示的赠送百分比*/
            val showGivePercent = bean.givePercent.toDoubleMy()
            // A value of zero or below hides the tag.
            if (showGivePercent <= 0) {
                tvExt.gone()
            } else {
                tvExt.visible()
                tvExt.text = R.string.赠.xmlToString() + (if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("")) + "${showGivePercent.delEnd0()}%"
            }
            // Both branches set the background, the visibility of flSelBg and the name color.
            // Because of this, a recycled row never keeps the styling of the other state.
            if (bean.isSel) {
                root.setBackgroundResource(0)
                flSelBg.visible()
                tvName.setTextColor(ColorUtils.getColor(R.color.color_theme_658))
            } else {
                root.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r15_f7f7f7)
                flSelBg.gone()
                tvName.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            }
            val clickView = root
            // 600ms 内的重复点击不响应
            clickView.setOnClickListener {
                val lastClickTime = clickView.getTag(com.cv.impl.R.id.id_tag_click)
                // The last accepted click time is stored on the root view's tag, so the debounce
                // window carries over when the same view is bound again.
                if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                    clickView.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    callClickItem?.invoke(bean)
                }
            }
        }
    }
}
