/*
 * Fills a history row for a three-number draw plus a sum cell. After the shared divider, issue and
 * time setup, it clears tvNum1 to tvNum3 and tvNumSum. Each parsed number then goes to the slot
 * matching its index, and tvNumSum shows the sum of the last three numbers.
 */
package com.alnonia.module_member.item.history

import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryDetailDigitalBinding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class ItemHistoryDetailDigital : BaseBindItemView<Item, ItemHistoryDetailDigitalBinding>() {

    override fun fillData(item: Item, holder: BaseViewHolder<ItemHistoryDetailDigitalBinding>) {
        holder.viewBinding.run {
            vLineTop.visibleGone(holder.layoutPosition != 0)

            tvQi.text = if (DateUtil.isZH_CN()) item.issue + NPStringFog.decode("") else "${xmlToString(R.string.期)} ${item.issue}"

            tvTime.text = DateUtil.formatUTC(item.lotteryTime, DateUtil.formatOverallData4())

            listOf(tvNum1, tvNum2, tvNum3, tvNumSum).forEach { it.text = "" }
            val lotteryNo = item.lotteryNo?.takeIf { it.isNotBlank() }?.split(NPStringFog.decode(""))?.map { it.toIntMy() }
            // A null or blank lotteryNo gives null here, which leaves all four cells empty.
            lotteryNo?.forEachIndexed { index, i ->
                val tvNum = when (index) {
                    // Only indices 0 to 2 have a cell. Later numbers are not shown, but they can
                    // still count in the sum.
                    0 -> tvNum1
                    1 -> tvNum2
                    2 -> tvNum3
                    else -> null
                }

                tvNum?.text = i.to2Num()
                // The sum is recomputed on every pass with the same result. For the numbers 3, 5
                // and 9 it is 17, which is then formatted with to2Num.
                val sumNum = lotteryNo.takeLast(3).sum()
                tvNumSum.text = sumNum.to2Num()
            }
        }
    }
}
