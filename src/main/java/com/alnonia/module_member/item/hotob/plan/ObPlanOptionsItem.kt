package com.alnonia.module_member.item.hotob.plan

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.ob.ObPlanOptionsBean
import com.alnonia.module_member.databinding.ItemObPlanOptionsBinding

/** A recommended option of a plan: play and pick; the pick stays hidden until the plan is bought ([hasBuyPlan]). */
class ObPlanOptionsItem(private val hasBuyPlan: Boolean) : BaseBindItemView<ObPlanOptionsBean, ItemObPlanOptionsBinding>() {
    override fun fillData(bean: ObPlanOptionsBean, holder: BaseViewHolder<ItemObPlanOptionsBinding>) {
        holder.viewBinding.tvPlayName.text = bean.playName
        holder.viewBinding.tvTypeName.text = if (hasBuyPlan) bean.typeName else "?"
    }
}
