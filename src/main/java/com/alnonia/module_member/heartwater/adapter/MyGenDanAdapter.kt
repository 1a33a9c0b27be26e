package com.alnonia.module_member.heartwater.adapter

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemExpertBinding
import com.cv.impl.ext.xmlToString
import rdc.l161.R
import rdc.live.lottery.entity.MyGendanBean

/** A plan the member follows: expert, lottery, issues and content; the reward mark ([onReward]) and following again ([onBet]). */
class MyGenDanAdapter(
    private val onReward: ((MyGendanBean) -> Unit)? = null,
    private val onBet: ((MyGendanBean) -> Unit)? = null
) : BaseBindItemView<MyGendanBean, ItemExpertBinding>() {

    override fun fillData(bean: MyGendanBean, holder: BaseViewHolder<ItemExpertBinding>) {
        with(holder.viewBinding) {
            tvName.text = bean.expertName
            tvClassName.text = bean.lotteryName
            tvPlan.text = listOfNotNull(bean.startIssue, bean.endIssue).joinToString(" - ")
            tvPlanName.text = bean.betsContent
            tvType.text = bean.unitAmount
            tvFoucs.text = xmlToString(R.string.跟单)
            tvFoucs.setOnClickListener { onBet?.invoke(bean) }
            viewReward.setOnClickListener { onReward?.invoke(bean) }
        }
    }
}
