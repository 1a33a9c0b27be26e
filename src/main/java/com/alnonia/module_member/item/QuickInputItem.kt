package com.alnonia.module_member.item

import android.widget.TextView
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemQuickInputBinding
import rdc.live.common.ext.click

/** A quick-input amount; a tap hands the amount and its view to [onPick]. */
class QuickInputItem(private val onPick: (String, TextView) -> Unit) : BaseBindItemView<String, ItemQuickInputBinding>() {
    override fun fillData(bean: String, holder: BaseViewHolder<ItemQuickInputBinding>) {
        holder.viewBinding.tvAmount.text = bean
        holder.viewBinding.tvAmount.click { onPick(bean, holder.viewBinding.tvAmount) }
    }
}
