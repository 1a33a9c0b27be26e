/*
 * Binds one draw-history row with five numbered text views, following the same flow as the
 * three-number row. fillData writes the divider visibility, the localized issue label and the UTC
 * draw time, clears all five views, then converts lotteryNo to integers. Each parsed number is
 * rendered in the view at its index according to mTypeShow.
 */
package com.alnonia.module_member.item.history

import rdc.live.common.util.ColorUtil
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

class ItemHistoryDetail3Or5: BaseBindItemView<Item, ItemHistoryDetail3or5Binding>() {

    /**
     * Chooses the rendering per number: 0 for the raw number on a gray ball, 1 for a size label
     * with 5 and above counted high, 2 for an even/odd label; other values leave the cleared views
     * untouched.
     */
    var mTypeShow = 0

    override fun fillData(item: Item, holder: BaseViewHolder<ItemHistoryDetail3or5Binding>) {
        val binding = holder.viewBinding
        // The top divider is hidden only on the row at layoutPosition 0.
        binding.vLineTop.visibleGone(holder.layoutPosition != 0)

        // zh-CN appends a suffix string after the issue; other locales prefix R.string.期 text and
        // a space.
        binding.tvQi.text = if (DateUtil.isZH_CN()){
            "${item.issue}${obfuse.NPStringFog.decode("")}"
        }else{
            "${xmlToString(rdc.l161.R.string.期)} ${item.issue}"
        }
        binding.tvTime.text = DateUtil.formatUTC(item.lotteryTime, DateUtil.formatOverallData4())

        // Resetting every view before binding keeps a recycled holder from showing stale numbers
        // when the new row has fewer numbers or none.
        listOf(
            binding.tvNum1,
            binding.tvNum2,
            binding.tvNum3,
            binding.tvNum4,
            binding.tvNum5
        ).forEach {
            it.text = obfuse.NPStringFog.decode("")
            it.setBackgroundResource(rdc.l161.R.drawable.shape_r6_f7f7f7)
        }

        // Returns early on null, blank or empty input, so only the reset placeholders remain; each
        // split part must be numeric or toInt throws.
        val data = item.lotteryNo?.takeIf { !it.isNullOrBlank() }?.split(obfuse.NPStringFog.decode(""))?.map { it.toInt() }
        if (data.isNullOrEmpty())
            return

        // Numbers beyond the fifth find no view through getOrNull and are skipped, and a result
        // with only three numbers leaves views four and five as placeholders.
        data.forEachIndexed { index, number ->
            listOf(
                binding.tvNum1,
                binding.tvNum2,
                binding.tvNum3,
                binding.tvNum4,
                binding.tvNum5
            ).getOrNull(index)?.apply {

                when(mTypeShow){
                    0 ->{
                        text = number.to2Num()
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                        setTextColor(Color.BLACK)
                        setBackgroundResource(rdc.l161.R.drawable.icon_ball_gray)
                    }
                    1 ->{
                        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        // For example 5 counts as high and gets R.string.大1 on
                        // shape_history_big26, while 3 gets R.string.小1 on shape_history_small26.
                        if (number >= 5){
                            this.text = xmlToString(rdc.l161.R.string.大1)
                            this.setTextColor(ColorUtil.parseColor(obfuse.NPStringFog.decode("")))
                            this.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big26)
                        }else{
                            this.text = xmlToString(rdc.l161.R.string.小1)
                            this.setTextColor(ColorUtil.parseColor(obfuse.NPStringFog.decode("")))
                            this.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small26)
                        }
                    }
                    2 ->{
                        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        // For example 8 gets R.string.双1 on shape_history_big26; 9 gets
                        // R.string.单1 on shape_history_small26.
                        if (number%2 == 0){
                            this.text = xmlToString(rdc.l161.R.string.双1)
                            this.setTextColor(ColorUtil.parseColor(obfuse.NPStringFog.decode("")))
                            this.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big26)
                        }else{
                            this.text = xmlToString(rdc.l161.R.string.单1)
                            this.setTextColor(ColorUtil.parseColor(obfuse.NPStringFog.decode("")))
                            this.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small26)
                        }
                    }
                }

            }


        }

    }
}
