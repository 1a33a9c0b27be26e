package com.alnonia.module_member.item.hotob

import com.blankj.utilcode.util.TimeUtils
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.databinding.ItemObSportNewsBinding

/** A match of the predictions list: league, start time and teams. */
class ObSportNewsItem : BaseBindItemView<ObSportNewsBeans, ItemObSportNewsBinding>() {
    override fun fillData(bean: ObSportNewsBeans, holder: BaseViewHolder<ItemObSportNewsBinding>) {
        holder.viewBinding.tvLeague.text = bean.name
        holder.viewBinding.tvTime.text = if (bean.matchTime > 0) TimeUtils.millis2String(bean.matchTime, "MM-dd HH:mm") else ""
        holder.viewBinding.tvTeams.text = "${bean.homeTeamName.orEmpty()} vs ${bean.awayTeamName.orEmpty()}"
    }
}
