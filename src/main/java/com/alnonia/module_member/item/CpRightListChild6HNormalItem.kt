/*
 * Binds one attribute option cell: it shows the name and odds, picks a background and aspect ratio
 * by whether the item's tag is in H6Utils.m2PanAttrTags, and copies the item's selected flag onto
 * the cell's views. Status 1 gets enabled colours and a click that passes the item to onClickItem.
 * Any other status gets disabled styling and a click that only records its time. Both branches
 * share a debounce timestamp kept as a tag on the root view.
 */
package com.alnonia.module_member.item

import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.bean.FullDataAttribute
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hRightChildBinding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.util.cp.H6Utils
import com.cv.impl.R as ImplR

class CpRightListChild6HNormalItem(
    private val onClickItem: ((item: FullDataAttribute) -> Unit)? = null
) : BaseBindItemView<FullDataAttribute, ItemCp6hRightChildBinding>() {

    override fun fillData(item: FullDataAttribute, holder: BaseViewHolder<ItemCp6hRightChildBinding>) {
        holder.viewBinding.tvName.text = item.attrName
        // These defaults apply to tags outside m2PanAttrTags. Both are replaced together on a
        // match, so the background and ratio always come from the same branch.
        var bgRes = R.drawable.selector_cp_span2_option_bg_n
        var ratio = NPStringFog.decode("")
        // A null attrTag is looked up as the fallback string instead, so this check never sees
        // null.
        if (H6Utils.m2PanAttrTags.contains(item.attrTag ?: NPStringFog.decode(""))) {
            bgRes = R.drawable.selector_cp_span1_option_bg_s
            ratio = NPStringFog.decode("")
        }
        //调整宽高比
        val constraintSet = ConstraintSet()
        // Cloning the root's current constraints means only vBg's ratio changes. Applying on every
        // bind keeps a reused holder from keeping its previous item's ratio.
        constraintSet.clone(holder.viewBinding.root)
        constraintSet.setDimensionRatio(
            holder.viewBinding.vBg.id, ratio//宽高比
        )
        constraintSet.applyTo(holder.viewBinding.root)

        holder.viewBinding.tvOdds.text = item.odds
        //选择状态
        holder.viewBinding.vBg.isSelected = item.isSel
        holder.viewBinding.tvName.isSelected = item.isSel
        holder.viewBinding.tvOdds.isSelected = item.isSel
        holder.viewBinding.tvName.setTypeface(Typeface.defaultFromStyle(if (item.isSel) Typeface.BOLD else Typeface.NORMAL))
        if (item.attrStatus == 1) {
            holder.viewBinding.vBg.setBackgroundResource(bgRes)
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
            val root = holder.viewBinding.root
            //150ms 内的重复点击不响应
            root.setOnClickListener {
                val lastClick = root.getTag(ImplR.id.id_tag_click)
                // The tag holds the last accepted click time as a Long, read back through its
                // string form. Example: accepted at 1000 ms, a tap at 1100 ms (difference 100) is
                // ignored, and a tap at 1200 ms (200) is accepted and stores 1200.
                if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 150L) {
                    root.setTag(ImplR.id.id_tag_click, System.currentTimeMillis())
                    onClickItem?.invoke(item)
                }
            }
        } else {
            holder.viewBinding.vBg.setBackgroundResource(R.drawable.shape_r10_disable)
            holder.viewBinding.tvName.setTextColor(
                ColorUtils.getColor(R.color.cp_disable_txt)
            )
            holder.viewBinding.tvOdds.setTextColor(
                ColorUtils.getColor(R.color.cp_disable_txt)
            )
            val root = holder.viewBinding.root
            //150ms 内的重复点击不响应
            root.setOnClickListener {
                val lastClick = root.getTag(ImplR.id.id_tag_click)
                // Same debounce, but no callback runs, so a disabled cell absorbs taps.
                if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 150L) {
                    root.setTag(ImplR.id.id_tag_click, System.currentTimeMillis())
                }
            }
        }
    }
}
