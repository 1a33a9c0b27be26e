package com.alnonia.module_member.heartwater.adapter

import android.widget.ImageView
import com.alnonia.module_member.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.ext.loadCoilUrl

/** The pictures of a shared post, up to nine, by address. */
class NineImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nine_img) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.iv_img).loadCoilUrl(item)
    }
}
