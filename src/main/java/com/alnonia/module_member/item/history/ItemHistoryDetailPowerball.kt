/*
 * Binds one lottery history record to a row of six number cells, and mTypeShow selects normal,
 * big/small or odd/even display. fillData resets every cell, splits lotteryNo into integers and
 * styles the cell at each index. The sixth number uses its own ball colour and its own big/small
 * threshold.
 */
package com.alnonia.module_member.item.history

import rdc.live.common.util.ColorUtil
import android.graphics.Color

import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryDetailPowerBinding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

/**
 * @Describe Powerball历史Item
 */
class ItemHistoryDetailPowerball : BaseBindItemView<Item, ItemHistoryDetailPowerBinding>() {

    //显示类型 0普通 1大小 2单双
    var mTypeShow = 0


    override fun fillData(item: Item, holder: BaseViewHolder<ItemHistoryDetailPowerBinding>) {
        holder.apply {
            viewBinding.apply {
                // The top divider is hidden only on the first row.
                vLineTop.visibleGone(layoutPosition != 0)
                //期号
                tvQi.text = if (DateUtil.isZH_CN()) "${item.issue}${NPStringFog.decode("")}" else "${xmlToString(R.string.期)} ${item.issue}"
                //时间
                tvTime.text = DateUtil.formatUTC(item.lotteryTime, DateUtil.formatOverallData4())
                // Blanks all six cells first so stale values from a recycled holder never remain;
                // a null or blank lotteryNo leaves them blank.
                for (mView in listOf(tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6)) {
                    mView.text = NPStringFog.decode("")
                    mView.setBackgroundResource(R.drawable.shape_r6_f7f7f7)
                }
                //拆分彩球
                val numList = item.lotteryNo?.takeIf { it.isNotBlank() }
                        ?.split(NPStringFog.decode(""))?.map { it.toInt() }
                //设置彩球
                val viewList = listOf(tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6)
                // Each number maps to the cell at the same index, and numbers past the sixth are
                // ignored; a non-integer piece makes toInt throw NumberFormatException.
                numList?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, num ->
                    viewList.getOrNull(index)?.also { view ->
                        when (mTypeShow) {
                            0 -> {//普通显示
                                view.text = num.to2Num()
                                view.textSize = 9f
                                // Index 5 is drawn as a red ball with white text, and the earlier
                                // indexes as grey balls with black text.
                                view.setTextColor(if (index >= 5) Color.WHITE else Color.BLACK)
                                view.setBackgroundResource(if (index >= 5) R.drawable.icon_ball_red else R.drawable.icon_ball_gray)
                            }
                            1 -> {//大小数据显示
                                view.textSize = 13f
                                // The sixth number is big above 13, and the first five are big at
                                // 35 or more. For example, 35 in cell one is big and 34 small,
                                // while 13 in cell six is small and 14 big.
                                if (if (index >= 5) num > 13 else num >= 35) {
                                    view.text = xmlToString(R.string.大1)
                                    view.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                    view.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big26)
                                } else {
                                    view.text = xmlToString(R.string.小1)
                                    view.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                    view.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small26)
                                }
                            }
                            2 -> {//单双数据显示
                                view.textSize = 13f
                                // Even numbers take the even label and big background, and odd
                                // numbers the odd label and small background; other mTypeShow
                                // values leave the cells cleared.
                                if (num % 2 == 0) {
                                    view.text = xmlToString(R.string.双1)
                                    view.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                    view.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big26)
                                } else {
                                    view.text = xmlToString(R.string.单1)
                                    view.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                    view.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small26)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
