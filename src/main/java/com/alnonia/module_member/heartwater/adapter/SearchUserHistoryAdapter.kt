/*
 * Shows search history strings as single-line bordered tags whose views are built entirely in
 * code. The base adapter gets layout id 0, and onCreateDefViewHolder is overridden to create a
 * BLTextView for each holder. convert then only writes the string into it.
 */
package com.alnonia.module_member.heartwater.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import rdc.l161.R
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.xmlToColor

class SearchUserHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, s: String) {
        // The cast works because onCreateDefViewHolder makes the BLTextView itself the item view.
        val bltextview = holder.itemView as BLTextView
        bltextview.text = s
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The background is a rounded rectangle with a 2dp corner radius and a 1dp color_EEEEEE
        // stroke, with each size converted to pixels through dp2px.
        val builder = DrawableCreator.Builder()
            .setCornersRadius(2.dp2px().toFloat())
            .setStrokeWidth(1.dp2px().toFloat())
            .setStrokeColor(R.color.color_EEEEEE.xmlToColor())
        val bltextview = BLTextView(parent.context)
        bltextview.textSize = 14f
        bltextview.setPadding(10.dp2px(),4.dp2px(),10.dp2px(),4.dp2px())
        bltextview.setTextColor(R.color.color_999999.xmlToColor())
        // A long entry stays on a single centred line and is cut off with an ellipsis at the end.
        bltextview.maxLines = 1
        bltextview.gravity = Gravity.CENTER
        bltextview.ellipsize = TextUtils.TruncateAt.END
        bltextview.background = builder.build()
        return BaseViewHolder(bltextview)
    }
}
