package com.alnonia.module_member.item.task

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.task.SignDateBean
import com.alnonia.module_member.databinding.ItemSignDateBinding

/** A day of the sign-in calendar: its label and coins, selected once signed. */
class SignDateItem : BaseBindItemView<SignDateBean, ItemSignDateBinding>() {
    override fun fillData(bean: SignDateBean, holder: BaseViewHolder<ItemSignDateBinding>) {
        holder.viewBinding.tvDate.text = bean.dateText
        holder.viewBinding.tvCoin.text = bean.coin ?: ""
        holder.viewBinding.root.isSelected = bean.hasSign
    }
}
