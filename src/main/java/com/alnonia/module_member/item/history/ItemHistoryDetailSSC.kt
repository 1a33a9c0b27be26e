package com.alnonia.module_member.item.history

import android.graphics.Color
import android.util.TypedValue
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryDetail3or5Binding
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

/** One drawn issue of a five-ball (SSC) lottery: its five numbers, or big/small ([mTypeShow] 1), or odd/even (2). */
class ItemHistoryDetailSSC : BaseBindItemView<Item, ItemHistoryDetail3or5Binding>() {

    var mTypeShow = 0

    override fun fillData(bean: Item, holder: BaseViewHolder<ItemHistoryDetail3or5Binding>) {
        val binding = holder.viewBinding
        binding.vLineTop.visibleGone(holder.layoutPosition != 0)
        binding.tvQi.text = if (DateUtil.isZH_CN()) "${bean.issue}期" else "${xmlToString(rdc.l161.R.string.期)} ${bean.issue}"
        binding.tvTime.text = DateUtil.formatUTC(bean.lotteryTime, DateUtil.formatOverallData4())
        val views = listOf(binding.tvNum1, binding.tvNum2, binding.tvNum3, binding.tvNum4, binding.tvNum5)
        views.forEach {
            it.text = ""
            it.setBackgroundResource(rdc.l161.R.drawable.shape_r6_f7f7f7)
        }
        val numbers = bean.lotteryNo?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: return
        numbers.forEachIndexed { index, number ->
            val tv = views.getOrNull(index) ?: return@forEachIndexed
            when (mTypeShow) {
                1 -> {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    tv.text = xmlToString(if (number >= 5) rdc.l161.R.string.大1 else rdc.l161.R.string.小1)
                    tv.setBackgroundResource(if (number >= 5) com.alnonia.module_member.R.drawable.shape_history_big26 else com.alnonia.module_member.R.drawable.shape_history_small26)
                }
                2 -> {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    tv.text = xmlToString(if (number % 2 == 0) rdc.l161.R.string.双1 else rdc.l161.R.string.单1)
                    tv.setBackgroundResource(if (number % 2 == 0) com.alnonia.module_member.R.drawable.shape_history_big26 else com.alnonia.module_member.R.drawable.shape_history_small26)
                }
                else -> {
                    tv.text = number.to2Num()
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                    tv.setTextColor(Color.BLACK)
                    tv.setBackgroundResource(rdc.l161.R.drawable.icon_ball_gray)
                }
            }
        }
    }
}
