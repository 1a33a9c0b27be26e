package com.alnonia.module_member.item.hotob.plan

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.ob.ObPlanOptionsOtherBean
import com.alnonia.module_member.databinding.ItemObPlanOptionsBinding

/** A half-time/full-time option of a plan: its option and odds. */
class ObPlanOptionsSpan2Item : BaseBindItemView<ObPlanOptionsOtherBean, ItemObPlanOptionsBinding>() {
    override fun fillData(bean: ObPlanOptionsOtherBean, holder: BaseViewHolder<ItemObPlanOptionsBinding>) {
        holder.viewBinding.tvPlayName.text = bean.optionName
        holder.viewBinding.tvTypeName.text = bean.odds
    }
}
