/*
 * Renders the toggle row beneath a comment's child replies: the Boolean bean picks the label and
 * icon, and a tap reports the opposite value to the optional callback.
 */
package com.alnonia.module_member.item.tuidan

import android.annotation.SuppressLint
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemTuidanDetailCommentChildMoreBinding
import rdc.l161.R
import rdc.live.common.ext.click

class TuiDanDetailCommentChildMoreItem(val onClickExpand: ((Boolean) -> Unit)? = null) :
    BaseBindItemView<Boolean, ItemTuidanDetailCommentChildMoreBinding>() {
    @SuppressLint("")
    override fun fillData(
        bean: Boolean,
        holder: BaseViewHolder<ItemTuidanDetailCommentChildMoreBinding>
    ) {
        // true shows the R.string.收起 text with icon_more_gray_v2, and false shows R.string.展开 with
        // icon_more_gray_v.
        if (bean) {
            holder.viewBinding.tvMore.text = xmlToString(R.string.收起)
            holder.viewBinding.ivMore.setImageResource(com.alnonia.module_member.R.drawable.icon_more_gray_v2)
        } else {
            holder.viewBinding.tvMore.text = xmlToString(R.string.展开)
            holder.viewBinding.ivMore.setImageResource(com.alnonia.module_member.R.drawable.icon_more_gray_v)
        }
        // The listener is set again on each bind, so a recycled row reports the negation of its
        // latest bean; with a null callback the tap does nothing.
        holder.viewBinding.root.click {
            onClickExpand?.invoke(!bean)
        }
    }
}
