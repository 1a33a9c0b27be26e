/*
 * Binds one FullDataAttribute option to a row that shows its name and odds, mirrors the isSel flag
 * into the selected state of the views, and lays out up to ten numbered balls. The balls come from
 * H6Utils.mColorNumbers, matched by attrTag. attrStatus then decides whether the row gets the
 * selectable styling and a working click callback, or the disabled styling and an empty handler.
 */
package com.alnonia.module_member.item

import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.bean.FullDataAttribute
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hRightChildColorBinding
import rdc.l161.R
import rdc.live.common.ext.click2
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.cp.H6Utils

class CpRightListChild6HColorItem(val onClickItem: ((data: FullDataAttribute) -> Unit)? = null) : BaseBindItemView<FullDataAttribute, ItemCp6hRightChildColorBinding>() {

    override fun fillData(data: FullDataAttribute, holder: BaseViewHolder<ItemCp6hRightChildColorBinding>) {
        holder.viewBinding.apply {
            tvName.text = data.attrName
            tvOdds.text = data.odds
            vBg.isSelected = data.isSel
            tvName.isSelected = data.isSel
            tvOdds.isSelected = data.isSel

            val numTvList = mutableListOf(tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvNum8, tvNum9, tvNum10)
            // If no entry has this attrTag, the list is empty and both number rows are hidden
            // below.
            val numbers = H6Utils.mColorNumbers.find { it.first == data.attrTag }?.second ?: arrayListOf()
            // The first row holds balls 1 to 5 and the second holds balls 6 to 10, so seven
            // numbers show both rows, with tvNum8 to tvNum10 gone.
            llNumber1.visibleGone(numbers.size > 0)
            llNumber2.visibleGone(numbers.size > 5)
            // Hide the number views that have no number to show
            numTvList.filterIndexed { index, _ ->
                return@filterIndexed index >= numbers.size
            }.forEach {
                // Dropping the unused views from numTvList makes its indices line up with numbers
                // for the loop below. Numbers past the tenth have no view and are not shown.
                numTvList.remove(it)
                it.gone()
            }
            numTvList.forEachIndexed { index, tv ->
                tv.visible()
                tv.text = numbers[index].to2Num()
                tv.setBackgroundResource(H6Utils.getBgResByNumber(numbers[index]))
            }
        }
        // Only status 1 uses selector drawables and colors, which follow the isSelected flags set
        // above.
        if (data.attrStatus == 1) {
            holder.viewBinding.vBg.setBackgroundResource(R.drawable.selector_cp_span1_option_bg_h)
            holder.viewBinding.tvName.setTextColor(holder.viewBinding.root.context.getColorStateList(R.color.selector_333_white))
            holder.viewBinding.tvOdds.setTextColor(holder.viewBinding.root.context.getColorStateList(R.color.selector_999_white))
            holder.viewBinding.root.click2(150L) {
                onClickItem?.invoke(data)
            }
        } else {
            holder.viewBinding.vBg.setBackgroundResource(R.drawable.shape_r10_disable)
            holder.viewBinding.tvName.setTextColor(ColorUtils.getColor(R.color.cp_disable_txt))
            holder.viewBinding.tvOdds.setTextColor(ColorUtils.getColor(R.color.cp_disable_txt))
            // The row still gets a click handler, but it does nothing, so a disabled option cannot
            // be picked.
            holder.viewBinding.root.click2(150L) {
            }
        }
    }
}
