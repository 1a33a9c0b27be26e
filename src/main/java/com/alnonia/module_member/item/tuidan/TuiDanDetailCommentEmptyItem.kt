/*
 * Binds the empty-comment row. fillData leaves the view untouched, so the row shows only what its
 * layout defines, whatever the TuiDanDetailCommentEmptyBean holds, and it takes no callbacks.
 */
package com.alnonia.module_member.item.tuidan

import android.annotation.SuppressLint
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentEmptyBean
import com.alnonia.module_member.databinding.ItemTuidanDetailCommentEmptyBinding

class TuiDanDetailCommentEmptyItem : BaseBindItemView<TuiDanDetailCommentEmptyBean, ItemTuidanDetailCommentEmptyBinding>() {
    @SuppressLint("")
    override fun fillData(
        bean: TuiDanDetailCommentEmptyBean,
        holder: BaseViewHolder<ItemTuidanDetailCommentEmptyBinding>
    ) {
    }
}
