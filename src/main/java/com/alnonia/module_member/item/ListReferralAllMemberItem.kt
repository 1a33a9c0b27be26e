package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.ReferralTierOneMemberListBean
import com.alnonia.module_member.databinding.ItemReferralMemberBinding

/** A referred member of the "all members" tab: account and registration time. */
class ListReferralAllMemberItem : BaseBindItemView<ReferralTierOneMemberListBean, ItemReferralMemberBinding>() {
    override fun fillData(bean: ReferralTierOneMemberListBean, holder: BaseViewHolder<ItemReferralMemberBinding>) {
        holder.viewBinding.tvName.text = bean.memberName ?: ""
        holder.viewBinding.tvInfo.text = bean.createTime ?: ""
    }
}
