package com.alnonia.module_member.live.item

import com.blankj.utilcode.util.TimeUtils
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveLotteryOpening2Binding
import com.alnonia.module_member.live.bean.LivePrizeBean
import com.cv.impl.ext.loadCoilUrl

/** A lottery about to be drawn live: icon, name, issue and draw time. */
class LiveLotteryOpeningItem2 : BaseBindItemView<LivePrizeBean, ItemLiveLotteryOpening2Binding>() {
    override fun fillData(bean: LivePrizeBean, holder: BaseViewHolder<ItemLiveLotteryOpening2Binding>) {
        holder.viewBinding.ivIcon.loadCoilUrl(bean.icon)
        holder.viewBinding.tvName.text = bean.lotteryName
        holder.viewBinding.tvIssue.text = bean.issue
        holder.viewBinding.tvTime.text = if (bean.lotteryTime > 0) TimeUtils.millis2String(bean.lotteryTime, "HH:mm") else ""
    }
}
