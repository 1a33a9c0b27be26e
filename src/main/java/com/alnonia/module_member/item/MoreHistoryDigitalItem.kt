/*
 * Binds one row of a three-number draw history: an alternating background, the issue, the first
 * three numbers in two-digit form and their sum. All number cells are cleared first, so a missing
 * draw shows blanks.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import com.cv.impl.ext.toIntMy
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryDigitalBinding
import obfuse.NPStringFog
import rdc.live.common.ext.to2Num
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class MoreHistoryDigitalItem : BaseBindItemView<Item, ItemHistoryDigitalBinding>() {

    override fun fillData(item: Item, holder: BaseViewHolder<ItemHistoryDigitalBinding>) {
        val viewBinding = holder.viewBinding
        viewBinding.apply {

            val colorBg = when (holder.layoutPosition % 2) {
                0 -> ColorUtil.parseColor(NPStringFog.decode(""))
                else -> 0
            }
            root.setBackgroundColor(colorBg)

            tvQi.text = item.issue
            listOf(tvNum1, tvNum2, tvNum3, tvNumSum).forEach { it.text = "" }

            val numList = item.lotteryNo?.takeIf { it.isNotBlank() }?.let { nums ->
                nums.split(NPStringFog.decode("")).map {
                    it.toIntMy()
                }
            }?.toMutableList()

            // Only the first three numbers are summed, even if the draw has more.
            val take = numList?.take(3) ?: emptyList()

            numList?.forEachIndexed { index, value ->
                val tvx = when (index) {
                    0 -> tvNum1
                    1 -> tvNum2
                    2 -> tvNum3
                    else -> {
                        null
                    }
                }
                // Indices past 2 map to null and write nothing.
                tvx?.text = value.to2Num()

                //开奖和值
                val sum = take.sum()
                tvNumSum.text = sum.to2Num()
            }

        }
    }
}
