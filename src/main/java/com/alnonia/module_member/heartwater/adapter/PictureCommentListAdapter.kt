package com.alnonia.module_member.heartwater.adapter

import android.widget.ImageView
import com.alnonia.module_member.R
import com.alnonia.module_member.heartwater.beans.TukuCommentBean
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.ext.loadCoilUrl

/** Comments on a mark-six picture: the member's icon and name, time, predicted zodiac, text and a bet button (commentBet). */
class PictureCommentListAdapter : BaseQuickAdapter<TukuCommentBean, BaseViewHolder>(R.layout.item_picture_comment) {
    override fun convert(holder: BaseViewHolder, item: TukuCommentBean) {
        holder.getView<ImageView>(R.id.iv_icon).loadCoilUrl(item.memberIcon)
        holder.setText(R.id.tv_name, item.memberNickName)
        holder.setText(R.id.tv_time, if (item.commentTime > 0) TimeUtils.millis2String(item.commentTime) else "")
        holder.setText(R.id.tv_zodiac, item.predictionZodiac)
        holder.setGone(R.id.tv_zodiac, item.predictionZodiac.isNullOrBlank())
        holder.setText(R.id.tv_content, item.commentContent)
    }
}
