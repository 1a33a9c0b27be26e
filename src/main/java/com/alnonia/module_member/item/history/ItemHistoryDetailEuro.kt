/*
 * Binds one draw-history row. It sets the issue label and the formatted draw time, clears seven
 * number slots, then fills them by position with the numbers parsed from lotteryNo, styled by the
 * mode in mTypeShow. Positions 0–4 and 5–6 use different colours and different big/small
 * thresholds. The mode is read only while fillData runs, so a row that is already bound keeps its
 * old look until it is bound again.
 */
package com.alnonia.module_member.item.history

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.util.TypedValue
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryDetailEuroBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class ItemHistoryDetailEuro : BaseBindItemView<Item, ItemHistoryDetailEuroBinding>() {
    // 0: numbers, 1: big/small, 2: odd/even
    var mTypeShow = 0

    override fun fillData(
        item: Item,
        holder: BaseViewHolder<ItemHistoryDetailEuroBinding>
    ) {
        holder.viewBinding.apply {

            // Passes false only for the first row (layoutPosition 0) and true for every later row.
            vLineTop.visibleGone(holder.layoutPosition != 0)

            // In the Chinese locale the decoded suffix goes after the issue. Any other locale puts
            // the 期 string before it, separated by a space.
            tvQi.text =
                if (DateUtil.isZH_CN()) {
                    "${item.issue}${NPStringFog.decode("")}"
                } else {
                    "${xmlToString(R.string.期)} ${item.issue}"
                }

            tvTime.text =
                DateUtil.formatUTC(item.lotteryTime, DateUtil.formatOverallData4())

            val listNums = listOf(
                tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7
            )

            // Holder views are reused, so text and background are cleared on every bind. Without
            // this, a row whose lotteryNo is null, blank or shorter would show an earlier row's
            // numbers. Text size and colour are not reset here, because each mode branch sets them
            // itself.
            listNums.forEach {
                it.text = NPStringFog.decode("")
                it.setBackgroundResource(R.drawable.shape_r6_f7f7f7)
            }

            // A null or blank lotteryNo gives null. Otherwise every split part goes through toInt,
            // which throws NumberFormatException on a part that is not an integer.
            val listNumIssue = item
                .lotteryNo?.takeIf { it.isNotBlank() }
                ?.split(NPStringFog.decode(""))?.map {
                    it.toInt()
                }

            // This return leaves fillData itself, not just a loop, so every slot stays in its
            // cleared state.
            if (listNumIssue.isNullOrEmpty()) {
                return
            }
            listNumIssue.forEachIndexed { index, num ->
                val tvNum = if (index < listNums.size) listNums.get(index) else null
                when (tvNum) {
                    null -> {
                        return@forEachIndexed
                    }
                }
                when (mTypeShow) {
                    0 -> {
                        tvNum.text = num.to2Num()
                        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                        // Indexes 0–4 get a grey ball with black text, and indexes 5–6 get a
                        // yellow ball with white text.
                        tvNum.setTextColor(if (index < 5) Color.BLACK else Color.WHITE)
                        tvNum.setBackgroundResource(if (index < 5) R.drawable.icon_ball_gray else R.drawable.icon_ball_yellow)
                    }
                    1 -> {
                        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        // && binds tighter than ||, so the first five numbers count as big above
                        // 25 and the last two above 6. For example, 26 at index 2 and 7 at index 5
                        // are big, while 25 at index 0 and 6 at index 6 are small.
                        if (index < 5 && num > 25 || index >= 5 && num > 6) {
                            tvNum.text = xmlToString(R.string.大1)
                            tvNum.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            tvNum.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big26)
                        } else {
                            tvNum.text = xmlToString(R.string.小1)
                            tvNum.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            tvNum.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small26)
                        }
                    }
                    2 -> {
                        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        // Even values, zero included, take the 双1 text and the big26 background.
                        // Odd values take 单1 and small26.
                        if (num % 2 == 0) {
                            tvNum.text = xmlToString(R.string.双1)
                            tvNum.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            tvNum.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big26)
                        } else {
                            tvNum.text = xmlToString(R.string.单1)
                            tvNum.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            tvNum.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small26)
                        }
                    }

                }

            }

        }

    }

}
