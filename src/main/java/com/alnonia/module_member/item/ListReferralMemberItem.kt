package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.ReferralTierOneMemberListBean
import com.alnonia.module_member.databinding.ItemReferralMemberBinding

/** A referred member of a VIP tab: account and VIP level. */
class ListReferralMemberItem : BaseBindItemView<ReferralTierOneMemberListBean, ItemReferralMemberBinding>() {
    override fun fillData(bean: ReferralTierOneMemberListBean, holder: BaseViewHolder<ItemReferralMemberBinding>) {
        holder.viewBinding.tvName.text = bean.memberName ?: ""
        holder.viewBinding.tvInfo.text = "VIP${bean.vipLevel}"
    }
}
