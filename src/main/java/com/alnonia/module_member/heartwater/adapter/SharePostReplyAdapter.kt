/*
 * Binds each top-level reply on a shared post into a comment row and embeds a nested list of that
 * reply's child replies. For each row, convert fills the avatar, name, text and elapsed time,
 * wires a debounced reply button, then builds a fresh child adapter. That child adapter's events
 * are wrapped so the parent reply travels with each child event. All three constructor callbacks
 * are optional, so a null one simply drops its event.
 */
package com.alnonia.module_member.heartwater.adapter

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.R as CvR
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.loadHead
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.R
import obfuse.NPStringFog
import rdc.live.lottery.entity.SharPostReply
import rdc.live.lottery.entity.SharPostReplyChild
import rdc.live.lottery.utils.TimeUtil

class SharePostReplyAdapter(
    private val onItemReplyChildClick: ((SharPostReplyChild?) -> Unit)? = null,
    val onReplyClick: ((parent: SharPostReply, isLongClick: Boolean) -> Unit)? = null,
    private val onReplyChildClick: ((parent: SharPostReply, child: SharPostReplyChild, isLongClick: Boolean) -> Unit)? = null
) : BaseQuickAdapter<SharPostReply, BaseViewHolder>(R.layout.item_share_post_comment) {

    override fun convert(holder: BaseViewHolder, reply: SharPostReply) = holder.run {
        getView<ImageFilterView>(R.id.civ_head).loadHead(reply.replayMemberHeadUrl)
        setText(R.id.tvName, reply.replyNickname)
        setText(R.id.tvComment, reply.content)
        // Elapsed time is server time minus creation time, e.g. 10000 − 4000 passes 6000 to
        // TimeUtil.format.
        setText(R.id.tvTime, TimeUtil.format(AppBaseLiveData.serviceTime - reply.createTime))
        // A null child list becomes an empty one, so the nested list shows no rows rather than
        // failing.
        val replyChild = reply.list ?: mutableListOf()
        val tvReply = getView<View>(R.id.tvReply)
        // Ignore repeated taps within 600 ms
        tvReply.setOnClickListener {
            val lastClickTime = tvReply.getTag(CvR.id.id_tag_click)
            // The tag holds the last accepted tap time, e.g. a tap at 1000 stores 1000, a tap at
            // 1500 (gap 500) is dropped, and one at 1700 (gap 700) passes; only accepted taps
            // refresh the tag.
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                tvReply.setTag(CvR.id.id_tag_click, System.currentTimeMillis())
                onReplyClick?.invoke(reply, false)
            }
        }
        // A new child adapter is made on every bind, and its reply button is mapped to the parent
        // callback with isLongClick false.
        val itemReplyChildAdapter = SharePostReplyChildAdapter(onReplyChildClick = {
            onReplyChildClick?.invoke(reply, it, false)
        })
        val myId = UserManager.myLoginBean?.memberId ?: NPStringFog.decode("")
        itemReplyChildAdapter.setOnItemLongClickListener { _, _, position ->
            if (TextUtils.equals(itemReplyChildAdapter.data[position].replyMemberId, myId)) {
                onReplyChildClick?.invoke(reply, itemReplyChildAdapter.data[position], true)
                true
            } else false
        }
        itemReplyChildAdapter.setOnItemClickListener { _, _, position ->
            onItemReplyChildClick?.invoke(itemReplyChildAdapter.data[position])
        }
        val rvReplyChild = getView<RecyclerView>(R.id.rvReplyChild)
        rvReplyChild.run {
            // The data is set before the adapter is attached, so the list's first layout already
            // has this reply's children.
            itemReplyChildAdapter.setNewInstance(replyChild)
            adapter = itemReplyChildAdapter
        }
    }
}
