/*
 * Fills one draw-history row with up to twenty number cells. As in the other row binders here,
 * fillData hides the top divider on the first row and sets the issue label and draw time. It then
 * blanks the text and background of every cell before filling any of them. mTypeShow chooses how
 * each parsed number appears: 0 shows the number on a grey ball, 1 shows a big or small label
 * split at 40, and 2 shows an even or odd label. Modes 1 and 2 share the same two background
 * shapes, so the label text is what tells the split apart.
 */
package com.alnonia.module_member.item.history

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.util.TypedValue
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryDetailBingoBinding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class ItemHistoryDetailBingo : BaseBindItemView<Item, ItemHistoryDetailBingoBinding>() {
    /**
     * The display mode is read on each bind: 0 for the number, 1 for size and 2 for parity. With
     * any other value, the cells stay blank after the reset.
     */
    var mTypeShow = 0

    override fun fillData(item: Item, holder: BaseViewHolder<ItemHistoryDetailBingoBinding>) {
        holder.viewBinding.run {
            vLineTop.visibleGone(holder.layoutPosition != 0)

            // In the zh-CN locale the issue is followed by a fixed suffix. In other locales the
            // text is R.string.期, a space and then the issue.
            tvQi.text = if (DateUtil.isZH_CN()) item.issue + NPStringFog.decode("") else "${xmlToString(R.string.期)} ${item.issue}"

            tvTime.text = DateUtil.formatUTC(item.lotteryTime, DateUtil.formatOverallData4())

            val tvNumAll = listOf(tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvNum8, tvNum9, tvNum10,
                    tvNum11, tvNum12, tvNum13, tvNum14, tvNum15, tvNum16, tvNum17, tvNum18, tvNum19, tvNum20)
            tvNumAll.forEach {
                it.text = NPStringFog.decode("")
                it.setBackgroundResource(R.drawable.shape_r6_f7f7f7)
            }

            // This binder parses with plain toInt, where the others use toIntMy. A null or blank
            // lotteryNo gives null, which skips the fill loop.
            val nos = item.lotteryNo?.takeIf { it.isNotBlank() }?.split(NPStringFog.decode(""))?.map { it.toInt() }
            if (!nos.isNullOrEmpty()) {
                nos.forEachIndexed { index, i ->
                    tvNumAll.getOrNull(index)?.let { tvNums ->
                        when (mTypeShow) {
                            0 -> {
                                tvNums.text = i.to2Num()
                                // Number mode uses 9sp text and plain black. The label modes below
                                // switch to 13sp and to colours parsed from strings.
                                tvNums.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                                tvNums.setTextColor(Color.BLACK)
                                tvNums.setBackgroundResource(R.drawable.icon_ball_gray)
                            }
                            1 -> {
                                tvNums.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                                // Values of 40 and above, such as 40, show 大1 on the big26 shape.
                                // Values of 39 and below show 小1 on the small26 shape.
                                if (i >= 40) {
                                    tvNums.text = xmlToString(R.string.大1)
                                    tvNums.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                    tvNums.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big26)
                                } else {
                                    tvNums.text = xmlToString(R.string.小1)
                                    tvNums.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                    tvNums.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small26)
                                }
                            }
                            2 -> {
                                tvNums.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                                // Even values such as 12 show 双1 on the big26 shape. Odd values
                                // such as 7 show 单1 on the small26 shape.
                                if (i % 2 == 0) {
                                    tvNums.text = xmlToString(R.string.双1)
                                    tvNums.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                    tvNums.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big26)
                                } else {
                                    tvNums.text = xmlToString(R.string.单1)
                                    tvNums.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                    tvNums.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small26)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
