package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemSportSearchHistoryBinding
import rdc.live.common.bean.SportSearchHistoryBean
import rdc.live.common.ext.visibleGone

/** A team of the sports search history; the delete mark shows while the history is being edited. */
class SportSearchHistoryItem : BaseBindItemView<SportSearchHistoryBean, ItemSportSearchHistoryBinding>() {
    override fun fillData(bean: SportSearchHistoryBean, holder: BaseViewHolder<ItemSportSearchHistoryBinding>) {
        holder.viewBinding.tvName.text = bean.teamName
        holder.viewBinding.ivDelete.visibleGone(bean.isDelete)
    }
}
