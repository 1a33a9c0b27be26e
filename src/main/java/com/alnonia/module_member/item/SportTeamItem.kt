package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.SportTeamBean
import com.alnonia.module_member.databinding.ItemSportSearchHistoryBinding
import rdc.live.common.ext.gone

/** A team matching the sports search: its name. */
class SportTeamItem : BaseBindItemView<SportTeamBean, ItemSportSearchHistoryBinding>() {
    override fun fillData(bean: SportTeamBean, holder: BaseViewHolder<ItemSportSearchHistoryBinding>) {
        holder.viewBinding.tvName.text = bean.teamName
        holder.viewBinding.ivDelete.gone()
    }
}
