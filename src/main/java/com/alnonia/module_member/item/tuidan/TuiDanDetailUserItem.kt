package com.alnonia.module_member.item.tuidan

import android.annotation.SuppressLint
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemExpertBinding
import com.alnonia.module_member.personal.dto.UserInfoDTO
import com.cv.impl.ext.loadHead
import rdc.live.common.ext.click

/** The plan author's row on the plan detail page: head, name, follow button. */
class TuiDanDetailUserItem(
    private val itemClick: ((UserInfoDTO) -> Unit)? = null,
    private val itemFollowClick: ((UserInfoDTO) -> Unit)? = null
) : BaseBindItemView<UserInfoDTO, ItemExpertBinding>() {

    @SuppressLint("")
    override fun fillData(item: UserInfoDTO, holder: BaseViewHolder<ItemExpertBinding>) {
        holder.viewBinding.apply {
            ivHead.loadHead(item.avatar)
            tvName.text = item.nickname ?: item.memberName ?: ""
            tvFoucs.isSelected = item.hasFollowed
            root.click { itemClick?.invoke(item) }
            tvFoucs.click { itemFollowClick?.invoke(item) }
        }
    }
}
