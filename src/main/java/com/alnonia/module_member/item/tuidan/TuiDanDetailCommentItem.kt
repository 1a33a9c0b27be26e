/*
 * Binds one top-level comment: avatar, nickname, text, relative time and a reply button, plus a
 * nested list of child replies. Each bind gives the nested list a new MultiTypeAdapter. That
 * adapter mixes child reply items with a Boolean toggle row from TuiDanDetailCommentChildMoreItem.
 * The callbacks hand the parent bean out for replying or loading more children, while child rows
 * report their own bean through onClickReplyChild.
 */
package com.alnonia.module_member.item.tuidan

import android.annotation.SuppressLint
import com.cv.impl.ext.loadHead
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentBean
import com.alnonia.module_member.databinding.ItemTuidanDetailCommentBinding
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

class TuiDanDetailCommentItem(
    val loadMoreChild: ((TuiDanDetailCommentBean) -> Unit)? = null,
    val onClickReply: ((TuiDanDetailCommentBean) -> Unit)? = null,
    private val onClickReplyChild: ((TuiDanDetailCommentBean) -> Unit)? = null
) :
    BaseBindItemView<TuiDanDetailCommentBean, ItemTuidanDetailCommentBinding>() {
    @SuppressLint("NotifyDataSetChanged")
    override fun fillData(
        bean: TuiDanDetailCommentBean,
        holder: BaseViewHolder<ItemTuidanDetailCommentBinding>
    ) {
        holder.viewBinding.run {
            ivHead.loadHead(bean.avatar)
            tvNickName.text = bean.nickname
            tvComment.text = bean.content
            tvTime.text = DateUtil.getDescriptionTimeFromTimestamp(bean.createTime)
            tvReply.click {
                onClickReply?.invoke(bean)
            }
            // With no replies the nested list is hidden; otherwise it is rebuilt from scratch here
            // on every bind.
            if (bean.reply.isEmpty()) {
                recyclerview.gone()
            } else {
                recyclerview.visible()
                MultiTypeAdapter().run {
                    register(TuiDanDetailCommentChildItem(onClickReplyChild))
                    register(
                        TuiDanDetailCommentChildMoreItem {
                            loadMoreChild?.invoke(bean)
                            notifyDataSetChanged()
                        }
                    )
                    // Fewer than three replies are shown as they are, with no toggle row. For
                    // example, with 5 replies and 是否收起 set, the list is the first 3 replies plus
                    // false. If it is not set, the list is all 5 plus !是否有更多. With exactly 3
                    // replies and 是否收起 not set, a false row is added only when 是否有更多 is true.
                    if (bean.reply.size >= 3) {
                        val tempList = ArrayList<Any>()
                        if (bean.是否收起) {
                            tempList.addAll(bean.reply.take(3))
                            tempList.add(false)
                        } else {
                            tempList.addAll(bean.reply)
                            if (bean.reply.size > 3) {
                                tempList.add(!bean.是否有更多)
                            } else if (bean.是否有更多) {
                                tempList.add(false)

                            }
                        }
                        items = tempList
                    } else {
                        items = bean.reply
                    }
                    recyclerview.adapter = this
                }
            }
        }
    }
}
