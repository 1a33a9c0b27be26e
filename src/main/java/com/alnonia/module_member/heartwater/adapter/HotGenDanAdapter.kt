package com.alnonia.module_member.heartwater.adapter

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemExpertBinding
import com.cv.impl.ext.xmlToString
import rdc.l161.R
import rdc.live.lottery.entity.RemenGendanBean

/**
 * A hot follow-bet plan: expert, lottery, issues, content, unit amount and profit; the reward mark tips the expert
 * ([itemClickAction]), the follow button follows the plan ([documentaryBuildBlock]), the name opens the expert.
 */
class HotGenDanAdapter(
    private val itemClickAction: ((RemenGendanBean) -> Unit)? = null,
    private val documentaryBuildBlock: ((RemenGendanBean, Int) -> Unit)? = null,
    private val clickHeaderAction: ((RemenGendanBean) -> Unit)? = null
) : BaseBindItemView<RemenGendanBean, ItemExpertBinding>() {
    override fun fillData(bean: RemenGendanBean, holder: BaseViewHolder<ItemExpertBinding>) {
        with(holder.viewBinding) {
            tvName.text = bean.expertName
            tvClassName.text = bean.lotteryName
            tvPlan.text = listOfNotNull(bean.startIssue, bean.endIssue).joinToString(" - ")
            tvPlanName.text = bean.betsContent
            tvType.text = bean.unitAmount
            tvYingli.text = bean.profitSort
            tvFoucs.text = xmlToString(R.string.跟单)
            tvFoucs.setOnClickListener { documentaryBuildBlock?.invoke(bean, holder.bindingAdapterPosition) }
            viewReward.setOnClickListener { itemClickAction?.invoke(bean) }
            tvName.setOnClickListener { clickHeaderAction?.invoke(bean) }
            ivHead.setOnClickListener { clickHeaderAction?.invoke(bean) }
        }
    }
}
