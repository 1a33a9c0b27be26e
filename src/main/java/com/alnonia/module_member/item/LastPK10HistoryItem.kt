package com.alnonia.module_member.item

import android.graphics.Color
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemNumPowerballBinding
import rdc.l161.R

/**
 * PK10 / 时时彩上一期的一个开奖号码。绑定号码后回调: 号码为空时 [onEmpty] (位置), 否则 [onNumber],
 * 页面据此显示上期的冠亚和/和值/大小/单双/龙虎。
 */
class LastPK10HistoryItem(
    private val onEmpty: ((String, Int) -> Unit)? = null,
    private val onNumber: ((String, Int) -> Unit)? = null,
) : BaseBindItemView<String, ItemNumPowerballBinding>() {

    override fun fillData(bean: String, holder: BaseViewHolder<ItemNumPowerballBinding>) {
        val viewBinding = holder.viewBinding
        viewBinding.tvNum.text = bean
        viewBinding.tvNum.setTextColor(Color.WHITE)
        viewBinding.tvNum.setBackgroundResource(if (bean.isBlank()) R.drawable.icon_ball_gray else R.drawable.icon_ball_red)
        if (bean.isBlank()) {
            onEmpty?.invoke(bean, holder.bindingAdapterPosition)
        } else {
            onNumber?.invoke(bean, holder.bindingAdapterPosition)
        }
    }
}

/** 时时彩的上期号码与 PK10 的同一行。 */
typealias LastSSCHistoryItem = LastPK10HistoryItem
