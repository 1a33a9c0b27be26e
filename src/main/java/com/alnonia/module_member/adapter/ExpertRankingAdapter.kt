package com.alnonia.module_member.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankParentBean

/**
 * The experts of one ranking ([rankType]) in AllExpertFragment: place, head, name, ranked value and follow
 * button; a tap on the head or the button reaches the screen's onItemChildClick. [rankType] and [showTop]
 * are kept as the screen passes them.
 */
class ExpertRankingAdapter(val rankType: Int, val showTop: Boolean) :
    BaseQuickAdapter<TuiDanRankParentBean, BaseViewHolder>(R.layout.item_tuidan_rank_user) {

    init {
        addChildClickViewIds(R.id.avatarView, R.id.tv_follow)
    }

    override fun convert(holder: BaseViewHolder, item: TuiDanRankParentBean) {
        holder.setText(R.id.tv_rank, (holder.layoutPosition - headerLayoutCount + 1).toString())
        holder.getView<ImageView>(R.id.avatarView).loadHead(item.avatar)
        holder.setText(R.id.tv_name, item.nickname)
        holder.setText(R.id.tv_content, item.showContent)
        holder.setText(
            R.id.tv_follow,
            (if (item.hasFollowed) rdc.l161.R.string.已关注 else rdc.l161.R.string.关注).xmlToString()
        )
    }
}
