/*
 * Binds one draw-history row that shows up to three numbers as dice images. It sets the issue
 * label and draw time, clears the three slots, then maps each value parsed from lotteryNo to a
 * face drawable by position. No text is written into the slots after the clear, so only the
 * background carries the number.
 */
package com.alnonia.module_member.item.history

import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryDetailK3Binding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class ItemHistoryDetailK3 : BaseBindItemView<Item, ItemHistoryDetailK3Binding>() {

    override fun fillData(
        item: Item,
        holder: BaseViewHolder<ItemHistoryDetailK3Binding>
    ) {
        holder.viewBinding.apply {

            // Passes false only for the first row (layoutPosition 0) and true for all others.
            vLineTop.visibleGone(holder.layoutPosition != 0)

            tvQi.text =
                if (DateUtil.isZH_CN()) {
                    "${item.issue}${NPStringFog.decode("")}"
                } else {
                    "${xmlToString(R.string.期)} ${item.issue}"
                }

            tvTime.text =
                DateUtil.formatUTC(item.lotteryTime, DateUtil.formatOverallData4())

            val listNums = listOf(
                tvNum1, tvNum2, tvNum3
            )

            // Holder views are reused, so the slots are reset here. When lotteryNo is null, blank
            // or has fewer than three values, the untouched slots show this plain background
            // instead of an earlier row's die.
            listNums.forEach {
                it.text = NPStringFog.decode("")
                it.setBackgroundResource(R.drawable.shape_r6_f7f7f7)
            }

            // A null or blank lotteryNo becomes null. Any part that toInt cannot parse throws
            // NumberFormatException during the bind.
            val listNumIssue = item
                .lotteryNo?.takeIf { it.isNotBlank() }
                ?.split(NPStringFog.decode(""))?.map {
                    it.toInt()
                }

            if (listNumIssue.isNullOrEmpty()) {
                return
            }
            listNumIssue.forEachIndexed { index, num ->
                val view = if (index < listNums.size) listNums.get(index) else null
                when (view) {
                    null -> {
                        return@forEachIndexed
                    }
                }

                // dice face image for each drawn number
                when (num) {
                    1 -> {
                        view.setBackgroundResource(R.drawable.icon_k3_num1)
                    }
                    2 -> {
                        view.setBackgroundResource(R.drawable.icon_k3_num2)
                    }
                    3 -> {
                        view.setBackgroundResource(R.drawable.icon_k3_num3)
                    }
                    4 -> {
                        view.setBackgroundResource(R.drawable.icon_k3_num4)
                    }
                    5 -> {
                        view.setBackgroundResource(R.drawable.icon_k3_num5)
                    }
                    6 -> {
                        view.setBackgroundResource(R.drawable.icon_k3_num6)
                    }
                    else -> {
                        // Values outside 1–6, such as 0 or 7, remove the background entirely, so
                        // that slot shows neither a die nor the cleared shape.
                        view.setBackgroundResource(0)
                    }
                }

            }

        }

    }

}
