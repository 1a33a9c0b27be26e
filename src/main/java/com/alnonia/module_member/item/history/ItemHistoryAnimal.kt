/*
 * Binds one draw-history row whose result is six symbols shown as images. fillData hides the top
 * divider on the first row, writes the localized issue label and the UTC-formatted draw time, then
 * splits lotteryNo, forces it to exactly six entries and loads one drawable into each image view,
 * chosen by matching the entry's string value.
 */
package com.alnonia.module_member.item.history

import com.cv.impl.ext.loadCoilRes
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryDetailAnimalBinding
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class ItemHistoryAnimal: BaseBindItemView<Item, ItemHistoryDetailAnimalBinding>() {

    var mTypeShow = 0
    override fun fillData(item: Item, holder: BaseViewHolder<ItemHistoryDetailAnimalBinding>) {

        val binding = holder.viewBinding
        // Only the row at layoutPosition 0 loses its top divider, so the line appears between rows
        // and not above the list.
        binding.vLineTop.visibleGone(holder.layoutPosition != 0)

        // In a zh-CN locale a suffix string follows the issue; other locales put the R.string.期
        // text and a space before it.
        binding.tvQi.text = if (DateUtil.isZH_CN()){
            "${item.issue}${obfuse.NPStringFog.decode("")}"
        }else{
            "${xmlToString(rdc.l161.R.string.期)} ${item.issue}"
        }
        binding.tvTime.text = DateUtil.formatUTC(item.lotteryTime, DateUtil.formatOverallData4())

        listOf(
            binding.ivAnimalNum1,
            binding.ivAnimalNum2,
            binding.ivAnimalNum3,
            binding.ivAnimalNum4,
            binding.ivAnimalNum5,
            binding.ivAnimalNum6
        ).apply {
            // A null lotteryNo becomes an empty list here, which then fails the size check and is
            // replaced.
            var data : List<String>? = item.lotteryNo?.split(obfuse.NPStringFog.decode(""))?: mutableListOf()
            // Anything other than six numbers falls back to a fixed placeholder set
            if (data?.size != 6)
                data = listOf(
                    obfuse.NPStringFog.decode(""), "",
                    obfuse.NPStringFog.decode(""), "",
                    obfuse.NPStringFog.decode(""), ""
                )

            // After the check data always holds six entries, matching the six image views, so
            // this[index] stays in range; an entry matching none of the six cases shows
            // ic2025_animal_num1.
            data?.forEachIndexed { index, s ->
                this[index].loadCoilRes(
                    when(s){
                        obfuse.NPStringFog.decode("") -> rdc.l161.R.drawable.ic2025_animal_num1
                        obfuse.NPStringFog.decode("") -> rdc.l161.R.drawable.ic2025_animal_num2
                        obfuse.NPStringFog.decode("") -> rdc.l161.R.drawable.ic2025_animal_num3
                        obfuse.NPStringFog.decode("") -> rdc.l161.R.drawable.ic2025_animal_num4
                        obfuse.NPStringFog.decode("") -> rdc.l161.R.drawable.ic2025_animal_num5
                        obfuse.NPStringFog.decode("") -> rdc.l161.R.drawable.ic2025_animal_num6
                        else -> rdc.l161.R.drawable.ic2025_animal_num1
                    }
                )
            }

        }
    }
}
