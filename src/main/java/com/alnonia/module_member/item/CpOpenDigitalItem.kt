/*
 * Binds one draw-result row that shows up to three numbers and their sum, with an optional tap
 * action. The issue label changes with the locale. lotteryNo is parsed into integers that fill
 * three text fields and a total, and a missing or blank result puts a placeholder in all four
 * fields. Click handling follows the same rule as the zodiac row.
 */
package com.alnonia.module_member.item

import android.annotation.SuppressLint

import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpOpenDigitalBinding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.invisible
import rdc.live.common.ext.pressEffectBgColor
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

/**
 * 开奖 - 数字
 */
class CpOpenDigitalItem(
    val onClickItem: ((Item) -> Unit)? = null,
) : BaseBindItemView<Item, ItemCpOpenDigitalBinding>() {

    @SuppressLint("")
    override fun fillData(
        item: Item,
        holder: BaseViewHolder<ItemCpOpenDigitalBinding>
    ) {
        val binding = holder.viewBinding
        binding.tvName.text = item.lotteryName

        binding.vLine.visibleGone(holder.layoutPosition != 0)
        binding.ivCover.loadImgHorizontal(item.lotteryIcon, 1f)


        // The Chinese locale wraps the issue in a prefix and a suffix. Other locales show the 期
        // string resource followed by a space and the issue.
        binding.tvQi.text = if (DateUtil.isZH_CN()) {
            NPStringFog.decode("") + item.issue + NPStringFog.decode("")
        } else {
            "${xmlToString(R.string.期)} ${item.issue}"
        }


        // A null or blank lotteryNo gives null args. Otherwise each separated part is converted
        // with toIntMy.
        val args = item.lotteryNo?.let {
            if (it.isBlank()) null else it
        }?.let {
            it.split(NPStringFog.decode(""))
        }?.map {
            it.toIntMy()
        }

        // Only indexes 0 to 2 have a text view, so later numbers are not shown. The sum covers at
        // most the first three numbers, so 3, 5 and 6 give 14.
        args?.forEachIndexed { index, num ->
            when (index) {
                0 -> binding.tvNum1
                1 -> binding.tvNum2
                2 -> binding.tvNum3
                else -> null
            }?.text = num.to2Num()
            binding.tvNumSum.text = args.take(3).sum().to2Num()
        }

        // With no numbers, all four fields get the same placeholder, so no values from a
        // previously bound item remain.
        if (args == null) {
            val placeholder = NPStringFog.decode("")
            binding.tvNum1.text = placeholder
            binding.tvNum2.text = placeholder
            binding.tvNum3.text = placeholder
            binding.tvNumSum.text = placeholder
        }


        // With no callback the row has no arrow, no press effect and no listener. With a callback
        // the arrow shows and a tap passes this item.
        if (onClickItem == null) {
            binding.ivMore.invisible()
            binding.root.pressEffectDisable()
            binding.root.setOnClickListener(null)
        } else {
            binding.ivMore.visible()
            binding.root.pressEffectBgColor()
            binding.root.click {
                onClickItem.invoke(item)
            }
        }
    }
}
