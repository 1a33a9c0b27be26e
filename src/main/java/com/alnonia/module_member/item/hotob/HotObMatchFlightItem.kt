package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bZhanJiHistoryBean
import com.alnonia.module_member.databinding.ItemHotObMatchFlightBinding
import rdc.live.common.ext.visibleInvisible

/** A past match of a head-to-head record as a coloured dot (win, draw, loss of the handicap), joined by a line. */
class HotObMatchFlightItem : BaseBindItemView<Ob9bZhanJiHistoryBean, ItemHotObMatchFlightBinding>() {
    override fun fillData(bean: Ob9bZhanJiHistoryBean, holder: BaseViewHolder<ItemHotObMatchFlightBinding>) {
        holder.viewBinding.vDot.setBackgroundColor(
            when (bean.panLuResult) {
                1 -> android.graphics.Color.RED
                2 -> android.graphics.Color.GRAY
                else -> android.graphics.Color.GREEN
            }
        )
        holder.viewBinding.vLine.visibleInvisible(bean.showLine)
    }
}
