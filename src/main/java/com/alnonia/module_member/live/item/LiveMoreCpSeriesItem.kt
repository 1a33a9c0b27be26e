package com.alnonia.module_member.live.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveMoreCpSeriesBinding
import com.alnonia.module_member.live.bean.LivePrizeSeriesBean
import com.cv.impl.ext.loadCoilUrl

/** A lottery of a live series: icon, name and current issue. */
class LiveMoreCpSeriesItem : BaseBindItemView<LivePrizeSeriesBean, ItemLiveMoreCpSeriesBinding>() {
    override fun fillData(bean: LivePrizeSeriesBean, holder: BaseViewHolder<ItemLiveMoreCpSeriesBinding>) {
        holder.viewBinding.ivIcon.loadCoilUrl(bean.icon)
        holder.viewBinding.tvName.text = bean.lotteryName
        holder.viewBinding.tvIssue.text = bean.issue
    }
}
