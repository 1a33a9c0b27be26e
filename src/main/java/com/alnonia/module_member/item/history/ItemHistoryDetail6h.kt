/*
 * Fills one draw-history row: the top divider, the issue label, the draw time, up to seven number
 * cells and a summary line. fillData first blanks every cell on a grey background, so a reused
 * holder shows nothing from an earlier row. The numbers parsed from lotteryNo are then shown
 * according to mTypeShow: either the number on a background chosen by H6Utils, or an icon chosen
 * from the number and the draw time. The H6Utils names for all the numbers are joined into
 * tvTotal.
 */
package com.alnonia.module_member.item.history

import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryDetail6hBinding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.cp.H6Utils
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class ItemHistoryDetail6h : BaseBindItemView<Item, ItemHistoryDetail6hBinding>() {

    var mTypeShow = 0 //0:数字；1：生肖；

    override fun fillData(item: Item, holder: BaseViewHolder<ItemHistoryDetail6hBinding>) {
        holder.viewBinding.run {
            // The divider above the row is hidden only at position 0, so the first row has none.
            vLineTop.visibleGone(holder.layoutPosition != 0)

            tvQi.text = if (DateUtil.isZH_CN()) item.issue + NPStringFog.decode("") else "${xmlToString(R.string.期)} ${item.issue}"
            tvTime.text = DateUtil.formatUTC(item.lotteryTime, DateUtil.formatOverallData4())

            val tvNumAll = listOf(tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7)
            tvNumAll.forEach {
                it.text = NPStringFog.decode("")
                it.setBackgroundResource(R.drawable.shape_r6_f7f7f7)
            }
            // A null or blank lotteryNo gives null here, so every cell stays blank and tvTotal
            // gets a fixed string.
            val nos = item.lotteryNo?.takeIf { it.isNotBlank() }?.split(NPStringFog.decode(""))?.map { it.toIntMy() }
            val sb = StringBuilder()
            if (!nos.isNullOrEmpty()) {
                nos.forEachIndexed { index, i ->
                    if (sb.isNotBlank()) {
                        // No separator goes before the first name. The separator placed before the
                        // seventh name differs from the one used between the first six.
                        if (index == 6) sb.append(NPStringFog.decode("")) else sb.append(NPStringFog.decode(""))
                    }
                    sb.append(H6Utils.getNameByNumber(i, item.lotteryTime))

                    // Numbers past the seventh still add their names to tvTotal, but no cell shows
                    // them.
                    tvNumAll.getOrNull(index)?.let { tvNums ->
                        when (mTypeShow) {
                            0 -> {
                                tvNums.text = i.to2Num()
                                tvNums.setBackgroundResource(H6Utils.getBgResByNumber(i))
                            }
                            1 -> {
                                tvNums.text = NPStringFog.decode("")
                                tvNums.setBackgroundResource(H6Utils.getIconByNumber(i, item.lotteryTime))
                            }
                        }
                    }
                }
            }

            // In mode 1 tvTotal is hidden, but its text is still set below.
            tvTotal.visibleGone(mTypeShow == 0)
            if (nos == null) tvTotal.text = NPStringFog.decode("") else tvTotal.text = sb.toString()
        }
    }
}
