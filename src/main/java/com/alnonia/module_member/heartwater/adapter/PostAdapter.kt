package com.alnonia.module_member.heartwater.adapter

import android.graphics.Color
import android.widget.ImageView
import com.alnonia.module_member.R
import com.alnonia.module_member.heartwater.beans.PostBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import rdc.live.lottery.utils.TimeUtil

/**
 * Tips posts: author (follow button R.id.tv_foucs, not on my own posts), title (grey once read), time, reads,
 * comments, tips (R.id.tvDaShangNum) and likes (R.id.ll_follow).
 */
class PostAdapter : BaseQuickAdapter<PostBean, BaseViewHolder>(R.layout.item_post) {

    override fun convert(holder: BaseViewHolder, item: PostBean) {
        holder.getView<ImageView>(R.id.civ_head).loadHead(item.headUrl)
        holder.setText(R.id.tv_name, item.nickname ?: item.memberName)
        holder.setText(R.id.tv_content, item.title)
        holder.setTextColor(R.id.tv_content, if (item.isRead) Color.GRAY else Color.BLACK)
        holder.setText(R.id.tv_time, TimeUtil.longToString(item.createTime, "yyyy-MM-dd HH:mm"))
        holder.setText(R.id.tv_read_number, item.viewNum.toString())
        holder.setText(R.id.tv_comment_num, item.commentNum.toString())
        holder.setText(R.id.tv_admire_num, item.admireNum.toString())
        holder.setImageResource(
            R.id.iv_guanzhu,
            if (item.admireStatus == 1) rdc.l161.R.drawable.admire_select else R.drawable.admire_normal
        )
        holder.setText(
            R.id.tv_foucs,
            xmlToString(if (item.focusStatus == 1) rdc.l161.R.string.已关注 else rdc.l161.R.string.关注)
        )
        holder.setGone(R.id.tv_foucs, item.memberId == UserManager.uid)
    }
}
