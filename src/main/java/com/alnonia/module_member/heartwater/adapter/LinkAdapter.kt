package com.alnonia.module_member.heartwater.adapter

import android.widget.ImageView
import com.alnonia.module_member.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.ext.loadCoilUrl
import rdc.live.coremodel.datamodel.http.entities.member.Banner

/** The grid of link banners: each banner's picture and title. */
class LinkAdapter : BaseQuickAdapter<Banner.Data, BaseViewHolder>(R.layout.item_picture_list) {
    override fun convert(holder: BaseViewHolder, item: Banner.Data) {
        holder.getView<ImageView>(R.id.iv_picture).loadCoilUrl(item.imgUrl)
        holder.setText(R.id.tv_name, item.title)
    }
}
