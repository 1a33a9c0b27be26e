package com.alnonia.module_member.item.tuidan

import com.cv.impl.ext.loadHead
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankBean
import com.alnonia.module_member.databinding.ItemTuidanRankUserBinding
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.visibleInvisible

/** An expert of a full ranking: place, head (opens the expert), name, ranked value and the follow button. */
class TuiDanRankUserItem(
    private val onClickUser: (TuiDanRankBean) -> Unit,
    private val onClickFollow: (TuiDanRankBean) -> Unit,
) : BaseBindItemView<TuiDanRankBean, ItemTuidanRankUserBinding>() {
    override fun fillData(bean: TuiDanRankBean, holder: BaseViewHolder<ItemTuidanRankUserBinding>) {
        val viewBinding = holder.viewBinding
        viewBinding.tvRank.text = (holder.layoutPosition + 1).toString()
        viewBinding.avatarView.loadHead(bean.avatar)
        viewBinding.tvName.text = bean.nickname
        viewBinding.tvContent.text = bean.showContent
        viewBinding.tvFollow.text = (if (bean.是否关注()) R.string.已关注 else R.string.关注).xmlToString()
        viewBinding.tvFollow.visibleInvisible(bean.guruId != UserManager.uid)
        viewBinding.avatarView.click { onClickUser(bean) }
        viewBinding.tvFollow.click { onClickFollow(bean) }
    }
}
