/*
 * Binds one draw-result row that shows a name, an icon, an issue label and six number images, with
 * an optional tap action. Without onClickItem, the issue text is split and one part is colored,
 * the more-arrow is hidden and taps do nothing. With a callback, the issue is shown as plain text
 * and a tap passes the Item back. fillData runs on every bind, so each branch resets the state
 * that the other branch sets.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.widget.ImageView

import com.cv.impl.ext.isStartWithValidDate
import com.cv.impl.ext.loadCoilRes
import com.cv.impl.ext.loadImgHorizontal
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpOpenAnimalBinding
import com.alnonia.module_member.utils.SpanUtils

import java.util.ArrayList

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.invisible
import rdc.live.common.ext.pressEffectBgColor
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

/**
 * 开奖 - 生肖
 */
class CpOpenAnimalItem(
    val onClickItem: ((Item) -> Unit)? = null,
) : BaseBindItemView<Item, ItemCpOpenAnimalBinding>() {

    @SuppressLint("")
    override fun fillData(item: Item, holder: BaseViewHolder<ItemCpOpenAnimalBinding>) {
        val binding = holder.viewBinding
        binding.tvName.text = item.lotteryName

        // Divider visibility depends on whether this is the first row, so the top row gets no
        // separator line.
        binding.vLine.visibleGone(holder.layoutPosition != 0)
        binding.ivCover.loadImgHorizontal(item.lotteryIcon, 1f)

        val suffix = NPStringFog.decode("")
        if (onClickItem == null) {
            val fallback = NPStringFog.decode("")
            val issue = item.issue ?: fallback
            val head: String
            var tail = fallback
            // Split the issue into its leading part and the highlighted trailing number
            if (issue.isStartWithValidDate()) {
                // An issue that starts with a date keeps its first 8 characters as the plain head,
                // and the rest becomes the colored tail. For example, an 11-character issue splits
                // into 8 and 3.
                head = issue.take(8)
                tail = issue.takeLast(issue.length - 8)
            } else if (issue.length > 3) {
                // Any other issue longer than 3 characters splits after the third character, so
                // "123456" gives head "123" and tail "456".
                head = issue.take(3)
                tail = issue.takeLast(issue.length - 3)
            } else {
                // Issues of 3 characters or fewer are not split, and tail keeps the fallback
                // value.
                head = if (issue.isBlank()) NPStringFog.decode("") else issue
            }
            val builder = SpannableStringBuilder()
            builder.append(NPStringFog.decode(""))
            val spanColor = NPStringFog.decode("")
            // When the tail is blank, the head itself is the colored part, so an unsplit issue is
            // still highlighted.
            if (tail.isBlank()) {
                builder.append(" ").append(SpanUtils.getSpanSimple(head, ColorUtil.parseColor(spanColor), true))
            } else {
                builder.append(head).append(" ").append(SpanUtils.getSpanSimple(tail, ColorUtil.parseColor(spanColor), true))
            }
            builder.append(suffix)
            binding.tvQi.text = builder
        } else {
            binding.tvQi.text = NPStringFog.decode("") + item.issue + suffix
        }

        val nums = listOf<ImageView>(
            binding.ivAnimalNum1,
            binding.ivAnimalNum2,
            binding.ivAnimalNum3,
            binding.ivAnimalNum4,
            binding.ivAnimalNum5,
            binding.ivAnimalNum6
        )

        // The draw result is split into parts at a separator, and a null lotteryNo gives an empty
        // list.
        val numArray = item.lotteryNo?.split(NPStringFog.decode("")) ?: ArrayList()

        // Any count other than six is replaced by a fixed six-entry default, so the loop below
        // always pairs one entry with each of the six image views.
        val numArray1 = if (numArray.size != 6) listOf(
            NPStringFog.decode(""), "", NPStringFog.decode(""), "", NPStringFog.decode(""), ""
        ) else numArray

        numArray1.forEachIndexed { index, num ->
            nums[index].loadCoilRes(
                when (num) {
                    NPStringFog.decode("") -> R.drawable.ic2025_animal_num1
                    NPStringFog.decode("") -> R.drawable.ic2025_animal_num2
                    NPStringFog.decode("") -> R.drawable.ic2025_animal_num3
                    NPStringFog.decode("") -> R.drawable.ic2025_animal_num4
                    NPStringFog.decode("") -> R.drawable.ic2025_animal_num5
                    NPStringFog.decode("") -> R.drawable.ic2025_animal_num6
                    else -> R.drawable.ic2025_animal_num1
                }
            )
        }

        // Both branches set the more icon, the press effect and the listener, so a reused view
        // holder does not keep the previous item's click behavior.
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
