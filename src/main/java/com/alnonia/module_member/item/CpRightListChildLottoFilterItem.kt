/*
 * Binds one cell in a fixed row of lotto filter buttons. The bound data is only a Boolean
 * selection flag, and the cell's adapter position alone decides its label. The flag sets the
 * selected state and background, and a tap reports the position to the optional callback.
 */
package com.alnonia.module_member.item

import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpLottoRightFilterBinding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha

class CpRightListChildLottoFilterItem(
        private val onClickItem: ((dataIndex: Int) -> Unit)? = null
) : BaseBindItemView<Any, ItemCpLottoRightFilterBinding>() {

    override fun fillData(data: Any, holder: BaseViewHolder<ItemCpLottoRightFilterBinding>) {
        // The cast requires every item bound through this view to be a Boolean, or it throws
        // ClassCastException.
        fillData((data as Boolean), holder)
    }

    fun fillData(sel: Boolean, holder: BaseViewHolder<ItemCpLottoRightFilterBinding>) {
        val viewBinding = holder.viewBinding

        // Positions 0 to 5 map to fixed labels, so the adapter's list must keep that order.
        viewBinding.tvName.text = when (holder.layoutPosition) {
            0 -> R.string.全.xmlToString()
            1 -> R.string.大.xmlToString()
            2 -> R.string.小.xmlToString()
            3 -> R.string.单.xmlToString()
            4 -> R.string.双.xmlToString()
            5 -> R.string.清.xmlToString()
            else -> NPStringFog.decode("")
        }
        viewBinding.tvName.isSelected = sel
        viewBinding.tvName.setBackgroundResource(if (sel) R.drawable.shape_r4_filter_sel_gradient else R.drawable.shape_r4_f7f7f7)
        viewBinding.tvName.pressEffectAlpha(0.9f)
        viewBinding.tvName.click {
            // The position is read at tap time, so the callback gets the cell's current position,
            // not the one it had when bound.
            onClickItem?.invoke(holder.layoutPosition)
        }
    }

}
