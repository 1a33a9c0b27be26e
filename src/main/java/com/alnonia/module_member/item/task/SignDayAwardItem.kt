package com.alnonia.module_member.item.task

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.task.SignDayAwardBean
import com.alnonia.module_member.databinding.ItemSignDayAwardBinding

/** A step of the sign-in progress: its day, selected once reached, activated while it is the current step. */
class SignDayAwardItem : BaseBindItemView<SignDayAwardBean, ItemSignDayAwardBinding>() {
    override fun fillData(bean: SignDayAwardBean, holder: BaseViewHolder<ItemSignDayAwardBinding>) {
        holder.viewBinding.tvDay.text = bean.day.toString()
        holder.viewBinding.root.isSelected = bean.reached
        holder.viewBinding.root.isActivated = bean.current
    }
}
