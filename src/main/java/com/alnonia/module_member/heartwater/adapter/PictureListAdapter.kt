package com.alnonia.module_member.heartwater.adapter

import android.widget.ImageView
import com.alnonia.module_member.R
import com.alnonia.module_member.heartwater.beans.SixPictureBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.ext.loadCoilUrl

/** The mark-six picture library: each picture with its name. */
class PictureListAdapter : BaseQuickAdapter<SixPictureBean, BaseViewHolder>(R.layout.item_picture_list) {
    override fun convert(holder: BaseViewHolder, item: SixPictureBean) {
        holder.getView<ImageView>(R.id.iv_picture).loadCoilUrl(item.url)
        holder.setText(R.id.tv_name, item.name)
    }
}
