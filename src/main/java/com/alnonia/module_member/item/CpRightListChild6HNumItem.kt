/*
 * Binds one numbered option cell: it shows the name and odds, gives the name a background that
 * H6Utils chooses from the number in attrName, and copies the selected flag onto the cell's views.
 * Status 1 gets enabled styling and a debounced click that passes the item to onClickItem. Other
 * statuses get disabled styling and a debounced click that does nothing else.
 */
package com.alnonia.module_member.item

import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.ext.toDoubleMy
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hRightChildNumBinding
import rdc.l161.R
import rdc.live.common.ext.to3point
import rdc.live.common.util.cp.H6Utils
import com.cv.impl.R as ImplR

class CpRightListChild6HNumItem(
    private val onClickItem: ((item: FullDataAttribute) -> Unit)? = null
) : BaseBindItemView<FullDataAttribute, ItemCp6hRightChildNumBinding>() {
    override fun fillData(item: FullDataAttribute, holder: BaseViewHolder<ItemCp6hRightChildNumBinding>) {
        holder.viewBinding.tvName.text = item.attrName
        try {
            // The name is converted to a double and truncated by toInt, so 7.9 becomes 7. If any
            // step throws, tvName keeps whatever background it already had, possibly one from an
            // earlier item in a reused holder.
            val numInt = to3point(item.attrName).toDoubleMy().toInt()
            val bgRes = H6Utils.getBgResByNumber(numInt)
            holder.viewBinding.tvName.setBackgroundResource(bgRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.viewBinding.tvOdds.text = item.odds
        //选择状态
        holder.viewBinding.vBg.isSelected = item.isSel
        holder.viewBinding.tvName.isSelected = item.isSel
        holder.viewBinding.tvOdds.isSelected = item.isSel
        // Unlike the normal item, tvName's text colour and typeface are not set in either branch.
        if (item.attrStatus == 1) {
            holder.viewBinding.vBg.setBackgroundResource(R.drawable.selector_cp_span5_option_bg)
            holder.viewBinding.tvOdds.setTextColor(
                holder.viewBinding.root.context.getColorStateList(R.color.selector_999_white)
            )
            val root = holder.viewBinding.root
            //150ms 内的重复点击不响应
            root.setOnClickListener {
                val lastClick = root.getTag(ImplR.id.id_tag_click)
                // A tap 100 ms after an accepted one is dropped, and one 200 ms after is accepted.
                if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 150L) {
                    root.setTag(ImplR.id.id_tag_click, System.currentTimeMillis())
                    onClickItem?.invoke(item)
                }
            }
        } else {
            holder.viewBinding.vBg.setBackgroundResource(R.drawable.shape_r10_disable)
            holder.viewBinding.tvOdds.setTextColor(
                ColorUtils.getColor(R.color.cp_disable_txt)
            )
            val root = holder.viewBinding.root
            //150ms 内的重复点击不响应
            root.setOnClickListener {
                val lastClick = root.getTag(ImplR.id.id_tag_click)
                if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 150L) {
                    root.setTag(ImplR.id.id_tag_click, System.currentTimeMillis())
                }
            }
        }
    }
}
