/*
 * Binds one FullDataAttribute to a row that shows its name, odds and selection state. A nested
 * RecyclerView inside the row lists the numbers H6Utils.mEndNumAttrTag gives for its attrTag.
 * Clicking either the row or any nested number sends the same attribute to onClickItem, but only
 * when attrStatus is 1.
 */
package com.alnonia.module_member.item

import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.bean.FullDataAttribute
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hRightChildEndNumBinding
import rdc.l161.R
import rdc.live.common.ext.click2
import rdc.live.common.util.cp.H6Utils

class CpRightListChild6HEndNumItem(
    val onClickItem: ((data: FullDataAttribute) -> Unit)? = null
) : BaseBindItemView<FullDataAttribute, ItemCp6hRightChildEndNumBinding>() {

    override fun fillData(
        data: FullDataAttribute,
        holder: BaseViewHolder<ItemCp6hRightChildEndNumBinding>
    ) {
        holder.viewBinding.apply {
            tvName.text = data.attrName
            tvOdds.text = data.odds
            vBg.isSelected = data.isSel
            tvName.isSelected = data.isSel
            tvOdds.isSelected = data.isSel

            val items = MultiTypeAdapter()
            // The registration uses the boxed Integer class because the list items are stored as
            // Integer objects at runtime.
            items.register(Int::class.javaObjectType, CpRightListChild6HZodiacNumItem().apply {
                // The status is checked on each click here, because the nested cells have no
                // disabled handler of their own.
                setOnItemClick { if (data.attrStatus == 1) onClickItem?.invoke(data) }
            })
            val list =
                H6Utils.mEndNumAttrTag.find { it.first == data.attrTag }?.second ?: arrayListOf()
            items.items = list
            recycler.adapter = items
        }
        // Status 1 styles the row as selectable and wires the click. Any other value gets the
        // disabled look and a handler that does nothing.
        if (data.attrStatus == 1) {
            holder.viewBinding.vBg.setBackgroundResource(R.drawable.selector_cp_span1_option_bg_s)
            holder.viewBinding.tvName.setTextColor(
                holder.viewBinding.root.context.getColorStateList(
                    R.color.selector_333_white
                )
            )
            holder.viewBinding.tvOdds.setTextColor(
                holder.viewBinding.root.context.getColorStateList(
                    R.color.selector_999_white
                )
            )
            holder.viewBinding.root.click2(150L) {
                onClickItem?.invoke(data)
            }
        } else {
            holder.viewBinding.vBg.setBackgroundResource(R.drawable.shape_r10_disable)
            holder.viewBinding.tvName.setTextColor(ColorUtils.getColor(R.color.cp_disable_txt))
            holder.viewBinding.tvOdds.setTextColor(ColorUtils.getColor(R.color.cp_disable_txt))
            holder.viewBinding.root.click2(150L) {
            }
        }
    }
}
