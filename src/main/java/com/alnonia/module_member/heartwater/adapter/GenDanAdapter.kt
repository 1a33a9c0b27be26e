package com.alnonia.module_member.heartwater.adapter

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemExpertBinding
import com.cv.impl.ext.xmlToString
import rdc.l161.R
import rdc.live.lottery.entity.ZhuangjiaGendanBean

/**
 * An expert's plan ([type] 1: running, 2: history): lottery, issues, content and unit amount; the follow button
 * ([onBet], running plans only), the reward mark ([onReward]) and a tap on the row ([onItemClick]).
 */
class GenDanAdapter(
    private val type: Int,
    private val onBet: ((ZhuangjiaGendanBean, Int) -> Unit)? = null,
    private val onReward: ((ZhuangjiaGendanBean) -> Unit)? = null
) : BaseBindItemView<ZhuangjiaGendanBean, ItemExpertBinding>() {
    @set:JvmName("setOnItemClickValue")
    var onItemClick: ((ZhuangjiaGendanBean) -> Unit)? = null

    override fun fillData(bean: ZhuangjiaGendanBean, holder: BaseViewHolder<ItemExpertBinding>) {
        with(holder.viewBinding) {
            tvName.text = bean.expertName
            tvClassName.text = bean.lotteryName
            tvPlan.text = listOfNotNull(bean.startIssue, bean.endIssue).joinToString(" - ")
            tvPlanName.text = bean.betsContent
            tvType.text = bean.betsUnitAmount
            tvFoucs.text = xmlToString(R.string.跟单)
            tvFoucs.visibility = if (type == 1) android.view.View.VISIBLE else android.view.View.GONE
            tvFoucs.setOnClickListener { onBet?.invoke(bean, holder.bindingAdapterPosition) }
            viewReward.setOnClickListener { onReward?.invoke(bean) }
            root.setOnClickListener { onItemClick?.invoke(bean) }
        }
    }
}
