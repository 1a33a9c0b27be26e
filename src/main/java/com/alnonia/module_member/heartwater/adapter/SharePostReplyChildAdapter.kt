/*
 * Binds one child reply row with its avatar, name and elapsed time. It also builds a rich line
 * made of the 回复 string resource, the replied-to nickname colored with color_999999, and the reply
 * content. The row's reply button uses the same view-tag debounce as the parent rows and hands the
 * bound child to the optional callback.
 */
package com.alnonia.module_member.heartwater.adapter

import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.R as CvR
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.utils.fromHtml
import com.alnonia.module_member.utils.genColoredString
import obfuse.NPStringFog
import rdc.l161.R as L161R
import rdc.live.lottery.entity.SharPostReplyChild
import rdc.live.lottery.utils.TimeUtil

class SharePostReplyChildAdapter(
    val onReplyChildClick: ((SharPostReplyChild) -> Unit)? = null
) : BaseQuickAdapter<SharPostReplyChild, BaseViewHolder>(R.layout.item_share_post_comment_child) {
    override fun convert(holder: BaseViewHolder, replyChild: SharPostReplyChild) = holder.run {
        getView<ImageFilterView>(R.id.civ_head).loadHead(replyChild.replayMemberHeadUrl)
        // The three pieces are joined into one string and then parsed with fromHtml, so the markup
        // from genColoredString renders as color.
        setText(
            R.id.tvBeRepliedComment, (L161R.string.回复.xmlToString()
                    + genColoredString("${replyChild.parentNickname}${NPStringFog.decode("")}",
                L161R.color.color_999999)
                    + replyChild.content)
                .fromHtml()
        )
        setText(R.id.tvName, replyChild.replyNickname)
        // Elapsed time is derived from server time minus the child's creation time, as in the
        // parent row.
        setText(R.id.tvTime, TimeUtil.format(AppBaseLiveData.serviceTime - replyChild.createTime))
        val tvReply = getView<View>(R.id.tvReply)
        // Ignore repeated taps within 600 ms
        tvReply.setOnClickListener {
            val lastClickTime = tvReply.getTag(CvR.id.id_tag_click)
            // A tap passes only if no earlier tap is stored or more than 600 ms have passed since
            // the last accepted one.
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                tvReply.setTag(CvR.id.id_tag_click, System.currentTimeMillis())
                // With no callback supplied, an accepted tap still updates the tag but triggers
                // nothing.
                onReplyChildClick?.invoke(replyChild)
            }
        }
    }
}
