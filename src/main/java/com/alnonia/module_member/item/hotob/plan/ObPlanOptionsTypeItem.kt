package com.alnonia.module_member.item.hotob.plan

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.ob.ObPlanOptionsBean
import com.alnonia.module_member.databinding.ItemObPlanOptionsTypeBinding

/** The name of a play of a plan, above its options. */
class ObPlanOptionsTypeItem : BaseBindItemView<ObPlanOptionsBean, ItemObPlanOptionsTypeBinding>() {
    override fun fillData(bean: ObPlanOptionsBean, holder: BaseViewHolder<ItemObPlanOptionsTypeBinding>) {
        holder.viewBinding.tvPlayName.text = bean.playName
    }
}
