/*
 * Binds each NewCircleBean post to one item_share_post row. It fills the author header, the
 * expandable text, the counters and the focus, like and delete controls, a three-column image grid
 * and a trimmed preview of replies in a nested list. Every constructor callback is optional and is
 * called with `?.`, so a missing one does nothing. The reply callbacks receive the post as well.
 * The reply FrameLayout is emptied on every bind and on recycle, so a reused holder never keeps an
 * older post's reply list.
 */
package com.alnonia.module_member.heartwater.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.widget.ExpandableTextView1
import obfuse.NPStringFog
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.getDrawableRes
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.lottery.entity.NewCircleBean
import rdc.live.lottery.entity.SharPostReply
import rdc.live.lottery.entity.SharPostReplyChild
import rdc.live.lottery.utils.TimeUtil

/**
 * The five callbacks default to null. The adapter reports taps through them and does not change
 * posts itself, apart from the expand flag.
 */
class SharePostAdapter(
    private val onImgClick: ((Int, List<String>) -> Unit)? = null,
    private val onItemClick: ((NewCircleBean) -> Unit)? = null,//item点击
    private val onReplyClick: ((NewCircleBean, SharPostReply, Boolean) -> Unit)? = null,//外层回复点击
    private val onReplyChildClick: ((NewCircleBean, SharPostReply, SharPostReplyChild, Boolean) -> Unit)? = null,//内层回复点击
    private val onLoadMoreClick: ((NewCircleBean) -> Unit)? = null//加载更多
) : BaseQuickAdapter<NewCircleBean, BaseViewHolder>(R.layout.item_share_post) {

    // assigns the adapter's data directly through its internal setter
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun setImageViewList(view: RecyclerView, imgList: MutableList<String>) {
        // A new grid adapter is built on every bind. Its tap listener captures this post's
        // imgList, so onImgClick gets the tapped index together with that same list.
        val nineImgAdapter = NineImgAdapter()
        nineImgAdapter.setOnItemClickListener { _, _, i ->
            onImgClick?.invoke(i, imgList)
        }
        nineImgAdapter.data = imgList
        view.adapter = nineImgAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BaseViewHolder, item: NewCircleBean) {
        // The current user is read once per bind. With no user, the memberId comparisons below
        // fall back to a fixed string.
        val user = AppLiveData.userInfoLiveData.value
        holder.setText(R.id.tv_name, item.nickname)
        holder.setText(R.id.tv_time, TimeUtil.longToString(item.createTime, NPStringFog.decode("")))
        //评论
        val expandTextView = holder.getView<ExpandableTextView1>(R.id.expand_text_view)
        // The text opens in the stored isExpand state. The listener writes each change back to
        // item, so the state survives when the row is rebound after scrolling.
        expandTextView.setText(item.content ?: NPStringFog.decode(""), item.isExpand)
        expandTextView.setOnExpandStateChangeListener { _, isExpanded ->
            item.isExpand = isExpanded
        }
        // A null vipLevel is shown as 0.
        holder.setText(R.id.tvVipLevel, "${NPStringFog.decode("")}${item.vipLevel ?: 0}")
        holder.getView<TextView>(R.id.tv_admire_num).text = "${item.admireNum}"
        holder.getView<AppCompatTextView>(R.id.tv_comment_num).text = "${item.replyNum}"
        // The focus button is hidden on the current user's own posts.
        holder.setGone(
            R.id.tv_foucs,
            TextUtils.equals(item.memberId.toString(), user?.userInfo?.memberId ?: NPStringFog.decode(""))
        )
        // A focusStatus of 0 selects the disfocus text and background. Any other value selects
        // focus.
        holder.setText(R.id.tv_foucs, context.getString(if (item.focusStatus == 0) R.string.disfocus else R.string.focus))
        holder.setBackgroundResource(
            R.id.tv_foucs, if (item.focusStatus == 0)
                R.drawable.shape_disfocus_bg else R.drawable.shape_focus_bg
        )
        // An admireStatus of 1 shows admire_normal. Every other value shows admire_select.
        holder.setImageDrawable(
            R.id.iv_zan, context.getDrawableRes(
                if (item.admireStatus == 1) R.drawable.admire_normal else R.drawable.admire_select
            )
        )
        // The delete icon appears only when both hold: postType is 1 and the post belongs to the
        // current user.
        if (item.postType == 1 && TextUtils.equals(
                item.memberId.toString(),
                user?.userInfo?.memberId ?: NPStringFog.decode("")
            )
        ) {
            holder.setGone(R.id.iv_delete, false)
        } else {
            holder.setGone(R.id.iv_delete, true)
        }
        val imageFilterView = holder.getView<ImageFilterView>(R.id.civ_head)
        imageFilterView.loadHead(item.headUrl)
        // imgList is one string split on a separator into URLs. A null or blank value gives an
        // empty list, which hides the grid below.
        val imgList = if (item.imgList.isNullOrBlank()) {
            mutableListOf()
        } else {
            item.imgList?.split(NPStringFog.decode(""))?.toMutableList() ?: mutableListOf()
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerNineImg)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        recyclerView.clearFlashing()
        holder.setGone(R.id.recyclerNineImg, imgList.isEmpty())
        setImageViewList(recyclerView, imgList)
        val flReply = holder.getView<FrameLayout>(R.id.flReply)
        // The holder may be reused, so the reply RecyclerView added by an earlier bind is removed
        // before anything is built.
        flReply.removeAllViews()
        if (item.replyList.isNullOrEmpty()) {
            flReply.gone()
            holder.setGone(R.id.llMore, true)
        } else {
            flReply.visible()
            // A fresh RecyclerView is created on each bind. Its context comes from the head view.
            val rvReply = RecyclerView(imageFilterView.context).apply {
                layoutManager = LinearLayoutManager(imageFilterView.context)
                overScrollMode = View.OVER_SCROLL_NEVER
            }
            flReply.addView(
                rvReply,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // Each child callback adds this post as its first argument before it is forwarded.
            val childAdapter = SharePostReplyAdapter(
                onItemReplyChildClick = {
                    onItemClick?.invoke(item)
                },
                onReplyClick = { success, isSelf ->
                    onReplyClick?.invoke(item, success, isSelf)
                },
                onReplyChildClick = { reply, childReply, isSelf ->
                    onReplyChildClick?.invoke(item, reply, childReply, isSelf)
                }
            )
            // A long press on the user's own reply opens onReplyClick with isSelf true and
            // consumes the event. On anyone else's reply it returns false, leaving the event
            // unconsumed.
            childAdapter.setOnItemLongClickListener { adapter, _, position ->
                val data = adapter.data[position] as SharPostReply
                if (TextUtils.equals(data.replyMemberId.toString(), user?.userInfo?.memberId ?: NPStringFog.decode(""))) {
                    onReplyClick?.invoke(item, data, true)
                    true
                } else {
                    false
                }
            }
            childAdapter.setOnItemClickListener { _, _, _ ->
                onItemClick?.invoke(item)
            }
            // position counts preview rows, one for each reply plus one for each child shown.
            // Replies are taken only while position is below 4, and each reply shows at most two
            // children. notLoadMore becomes true when any row is dropped. For example, with
            // replies A (2 children), B (none) and C (1 child): A takes position 1 and shows both
            // children, which brings position to 3. B reaches 4 and C reaches 5, and both are
            // skipped with the flag set. The preview then holds only A.
            var notLoadMore = false
            var position = 0
            val list: MutableList<SharPostReply> = mutableListOf()
            (item.replyList?.toTypedArray() ?: arrayOf()).forEach {
                // The trimmed child list is assigned to the object returned by myCopy, not to the
                // element inside item.replyList.
                val reply = it.myCopy()
                position++
                if (position < 4) {//最大显示3条回复评论
                    val replyChildArr = reply.list?.toTypedArray() ?: arrayOf()
                    val replyChildList: MutableList<SharPostReplyChild> = if (replyChildArr.isEmpty()) {
                        mutableListOf()
                    } else if (replyChildArr.size < 2) {
                        // The third reply has no room for a child. Its child is dropped and the
                        // flag is set.
                        if (position >= 3) {
                            notLoadMore = true
                            mutableListOf()
                        } else {
                            if (position >= 2) {
                                position++
                                replyChildArr.take(1).toMutableList()
                            } else {
                                position++
                                replyChildArr.take(1).toMutableList()
                            }
                        }
                    } else if (replyChildArr.size < 3) {
                        if (position >= 3) {
                            notLoadMore = true
                            mutableListOf()
                        } else {
                            if (position >= 2) {
                                position++
                                notLoadMore = true
                                replyChildArr.take(1).toMutableList()
                            } else {
                                position++
                                position++
                                replyChildArr.take(2).toMutableList()
                            }
                        }
                    } else {
                        // A reply with three or more children always sets the flag, because at
                        // least one child stays hidden.
                        if (position >= 3) {
                            mutableListOf()
                        } else {
                            if (position >= 2) {
                                position++
                                position++
                                replyChildArr.take(1).toMutableList()
                            } else {
                                position++
                                position++
                                replyChildArr.take(2).toMutableList()
                            }
                        }.apply {
                            notLoadMore = true
                        }
                    }
                    reply.list = replyChildList
                    list.add(reply)
                } else {
                    notLoadMore = true
                }
            }
            val tvMore = holder.getView<TextView>(R.id.tvMore)
            tvMore.setOnClickListener {
                onLoadMoreClick?.invoke(item)
            }
            // When notLoadMore is true, llMore is shown. Otherwise it is hidden.
            if (notLoadMore) {
                holder.setGone(R.id.llMore, false)
            } else {
                holder.setGone(R.id.llMore, true)
            }
            // The text and end drawable are reset on every bind, so any change made elsewhere does
            // not carry over into a reused row.
            tvMore.text = R.string.展开更多回复.xmlToString()
            tvMore.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_more_gray_v,
                0
            )
            // Only the trimmed copies are handed to the child adapter.
            childAdapter.setNewInstance(list)
            rvReply.adapter = childAdapter
            rvReply.clearFlashing()
        }
    }

    /**
     * The nested reply list is cleared before the holder goes back to the pool. This matches the
     * clearing done at the start of convert.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        holder.itemView.findViewById<FrameLayout>(R.id.flReply)?.removeAllViews()
        super.onViewRecycled(holder)
    }

}
