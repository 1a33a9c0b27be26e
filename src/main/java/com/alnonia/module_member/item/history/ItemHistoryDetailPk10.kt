/*
 * Binds one lottery history record to a row of ten number cells plus a summary line, and mTypeShow
 * chooses the cell style. fillData resets all ten cells, splits lotteryNo into integers and writes
 * each into the cell with the same index. Depending on the mode, a cell shows a coloured numbered
 * tile, a big/small label or an odd/even label. It then builds tvTotal from the sum of the first
 * two numbers and from five pairwise comparisons made by getDragonOrTiger, which is called only
 * here. The summary is rebuilt on every bind but is visible only in mode 0.
 */
package com.alnonia.module_member.item.history

import rdc.live.common.util.ColorUtil
import android.graphics.Color

import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryDetailPk10Binding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

/**
 * @Describe Pk10历史Item
 */
class ItemHistoryDetailPk10 : BaseBindItemView<Item, ItemHistoryDetailPk10Binding>() {

    //显示类型 0普通 1大小 2单双
    var mTypeShow = 0

    /**
     * Returns the dragon string when the first number is larger, the tiger string when it is
     * smaller and the tie string when they are equal; for example, (9, 3) gives dragon, (3, 9)
     * gives tiger and (2, 2) gives the tie string.
     */
    private fun getDragonOrTiger(num1: Int, num2: Int): String {
        return when {
            num1 > num2 -> {//龙
                xmlToString(R.string.龙)
            }
            num1 < num2 -> {//虎
                xmlToString(R.string.虎)
            }
            else -> {//和
                xmlToString(R.string.和)
            }
        }
    }

    override fun fillData(item: Item, holder: BaseViewHolder<ItemHistoryDetailPk10Binding>) {
        holder.apply {
            viewBinding.apply {
                // The divider above the row is hidden only for the first position in the list.
                vLineTop.visibleGone(layoutPosition != 0)
                //期号
                tvQi.text = if (DateUtil.isZH_CN()) "${item.issue}${NPStringFog.decode("")}" else "${xmlToString(R.string.期)} ${item.issue}"
                //时间
                tvTime.text = DateUtil.formatUTC(item.lotteryTime, DateUtil.formatOverallData4())
                // Resets all ten cells before filling; a null or blank lotteryNo leaves numList
                // null, so the cells stay blank and the summary is cleared below.
                for (mView in listOf(tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvNum8, tvNum9, tvNum10)) {
                    mView.text = NPStringFog.decode("")
                    mView.setBackgroundResource(R.drawable.shape_r6_f7f7f7)
                }
                //拆分彩球
                val numList = item.lotteryNo?.takeIf { it.isNotBlank() }
                        ?.split(NPStringFog.decode(""))?.map { it.toIntMy() }
                //设置彩球
                val viewList = listOf(tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvNum8, tvNum9, tvNum10)
                // Numbers are written by index into the ten cells, and getOrNull skips any number
                // beyond the tenth.
                numList?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, i ->
                    viewList.getOrNull(index)?.also { view ->
                        when (mTypeShow) {
                            0 -> {//普通显示
                                view.text = i.to2Num()
                                view.textSize = 9f
                                view.setTextColor(Color.WHITE)
                                // Each number from 1 to 10 picks its own numbered tile; any other
                                // value passes resource id 0, which removes the cell background.
                                view.setBackgroundResource(
                                    when (i) {
                                        1 -> {
                                            R.drawable.icon_pk10_num1
                                        }
                                        2 -> {
                                            R.drawable.icon_pk10_num2
                                        }
                                        3 -> {
                                            R.drawable.icon_pk10_num3
                                        }
                                        4 -> {
                                            R.drawable.icon_pk10_num4
                                        }
                                        5 -> {
                                            R.drawable.icon_pk10_num5
                                        }
                                        6 -> {
                                            R.drawable.icon_pk10_num6
                                        }
                                        7 -> {
                                            R.drawable.icon_pk10_num7
                                        }
                                        8 -> {
                                            R.drawable.icon_pk10_num8
                                        }
                                        9 -> {
                                            R.drawable.icon_pk10_num9
                                        }
                                        10 -> {
                                            R.drawable.icon_pk10_num10
                                        }
                                        else -> 0
                                    }
                                )
                            }
                            1 -> {//大小数据显示
                                view.textSize = 13f
                                // Big means above 5, so 6 to 10 show the big label and 1 to 5 the
                                // small label.
                                if (i > 5) {
                                    view.text = xmlToString(R.string.大1)
                                    view.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                    view.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                                } else {
                                    view.text = xmlToString(R.string.小1)
                                    view.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                    view.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                                }
                            }
                            2 -> {//单双数据显示
                                view.textSize = 13f
                                // Even numbers show the even label on the big background, and odd
                                // numbers the odd label on the small one.
                                if (i % 2 == 0) {
                                    view.text = xmlToString(R.string.双1)
                                    view.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                    view.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                                } else {
                                    view.text = xmlToString(R.string.单1)
                                    view.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                    view.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                                }
                            }
                        }
                    }
                }
                // The summary text is still set in modes 1 and 2, but it is shown only in mode 0.
                tvTotal.visibleGone(mTypeShow == 0)
                // numList is null only when lotteryNo is null or blank, so in that case the
                // summary is emptied.
                if (numList == null) {
                    tvTotal.text = NPStringFog.decode("")
                } else {
                    // The sum covers the first two numbers: 7 and 8 give 15, which is above 11 and
                    // so big, and which is odd. The five getDragonOrTiger calls compare positions
                    // 1 with 10, 2 with 9, 3 with 8, 4 with 7 and 5 with 6. This branch expects at
                    // least ten numbers because it indexes up to numList[9].
                    val total = numList.take(2).sum()
                    tvTotal.text = "$total${NPStringFog.decode("")}" +
                            "${xmlToString(if (total > 11) R.string.大 else R.string.小)}${NPStringFog.decode("")}" +
                            "${xmlToString(if (total % 2 == 0) R.string.双 else R.string.单)}${NPStringFog.decode("")}" +
                            "${getDragonOrTiger(numList[0], numList[9])}${NPStringFog.decode("")}" +
                            "${getDragonOrTiger(numList[1], numList[8])}${NPStringFog.decode("")}" +
                            "${getDragonOrTiger(numList[2], numList[7])}${NPStringFog.decode("")}" +
                            "${getDragonOrTiger(numList[3], numList[6])}${NPStringFog.decode("")}" +
                            getDragonOrTiger(numList[4], numList[5])
                }
            }
        }
    }
}
