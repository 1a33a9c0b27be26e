package com.alnonia.module_member.item.sport

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemNoResultSportSearchBinding

/** The row shown when a sports search or filter finds nothing. */
class NoResultSportSearchItem : BaseBindItemView<Double, ItemNoResultSportSearchBinding>() {
    override fun fillData(bean: Double, holder: BaseViewHolder<ItemNoResultSportSearchBinding>) {
        holder.viewBinding.tvNoResult.setText(rdc.l161.R.string.暂无数据)
    }
}
