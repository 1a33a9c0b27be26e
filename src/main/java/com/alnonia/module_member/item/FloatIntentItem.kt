package com.alnonia.module_member.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.utils.ClickBannerEvent
import com.cv.impl.ext.loadCoilUrl
import com.drakeet.multitype.ItemViewBinder
import rdc.live.common.ext.dp2px
import rdc.live.coremodel.datamodel.http.entities.member.Banner

/** A floating banner (tips or chat-room screen): its picture; a tap follows the banner's link. */
class FloatIntentItem : ItemViewBinder<Banner.Data, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        image.adjustViewBounds = true
        image.layoutParams = RecyclerView.LayoutParams(60.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Banner.Data) {
        (holder.itemView as ImageView).loadCoilUrl(item.image ?: item.imgUrl ?: item.pic)
        holder.itemView.setOnClickListener { ClickBannerEvent.startBannerLink(item) }
    }
}
