/*
 * Shows the comment-count header by writing the bean's size into tvNum.
 */
package com.alnonia.module_member.item.tuidan

import android.annotation.SuppressLint
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentSizeBean
import com.alnonia.module_member.databinding.ItemTuidanDetailCommentTitleBinding

class TuiDanDetailCommentTitleItem : BaseBindItemView<TuiDanDetailCommentSizeBean, ItemTuidanDetailCommentTitleBinding>() {
    @SuppressLint("")
    override fun fillData(
        bean: TuiDanDetailCommentSizeBean,
        holder: BaseViewHolder<ItemTuidanDetailCommentTitleBinding>
    ) {
        // The string template renders size as plain text with no formatting, so 12 becomes "12";
        // each bind overwrites the previous value.
        holder.viewBinding.tvNum.text = "${bean.size}"
    }
}
