package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.ShareMakeMoneyBean
import com.alnonia.module_member.databinding.ItemShareMakeMoneyBinding

/** A share target of the referral page: its icon and name. */
class ShareMakeMoneyItem : BaseBindItemView<ShareMakeMoneyBean, ItemShareMakeMoneyBinding>() {
    override fun fillData(bean: ShareMakeMoneyBean, holder: BaseViewHolder<ItemShareMakeMoneyBinding>) {
        holder.viewBinding.ivIcon.setImageResource(bean.iconRes)
        holder.viewBinding.tvName.text = bean.name
    }
}
