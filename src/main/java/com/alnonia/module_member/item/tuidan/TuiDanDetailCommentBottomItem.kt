/*
 * Binds the footer row at the end of a comment list. The layout is static, so fillData reads
 * nothing from its TuiDanDetailCommentBottomBean and sets no views. Any content the footer shows
 * comes entirely from ItemTuidanDetailCommentBottomBinding itself.
 */
package com.alnonia.module_member.item.tuidan

import android.annotation.SuppressLint

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentBottomBean
import com.alnonia.module_member.databinding.ItemTuidanDetailCommentBottomBinding

/**
 * @describe 评论列表底部
 */
class TuiDanDetailCommentBottomItem :
    BaseBindItemView<TuiDanDetailCommentBottomBean, ItemTuidanDetailCommentBottomBinding>() {

    @SuppressLint("")
    override fun fillData(
        bean: TuiDanDetailCommentBottomBean,
        holder: BaseViewHolder<ItemTuidanDetailCommentBottomBinding>
    ) {
        //无需绑定数据
    }
}
