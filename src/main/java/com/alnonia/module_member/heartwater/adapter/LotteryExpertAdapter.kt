package com.alnonia.module_member.heartwater.adapter

import android.widget.ImageView
import com.alnonia.module_member.R
import com.alnonia.module_member.personal.dto.UserInfoDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.xmlToString

/** Tipsters: avatar, name, hits and followers, and a follow button (a child click on R.id.tv_follow). */
class LotteryExpertAdapter : BaseQuickAdapter<UserInfoDTO, BaseViewHolder>(R.layout.item_lottery_expert) {
    init {
        addChildClickViewIds(R.id.tv_follow)
    }

    override fun convert(holder: BaseViewHolder, item: UserInfoDTO) {
        holder.getView<ImageView>(R.id.iv_head).loadHead(item.avatar)
        holder.setText(R.id.tv_name, item.nickname ?: item.memberName)
        holder.setText(R.id.tv_hit, item.hitCount())
        holder.setText(R.id.tv_fans, String.format(xmlToString(rdc.l161.R.string.粉丝数), item.followersNum.toString()))
        holder.setText(R.id.tv_follow, xmlToString(if (item.hasFollowed) rdc.l161.R.string.已关注 else rdc.l161.R.string.关注))
    }
}
