package com.alnonia.module_member.item.tuidan

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.databinding.ItemTuidanListOrderBinding
import rdc.live.common.ext.click
import rdc.live.common.ext.visibleGone

/**
 * A bet plan of the bet-plan home list: the plan as [TuiDanHomeOrderItem] shows it (a tap opens it), the
 * expert's head (opens the expert) and, while the expert has more plans, a "more" row that lists them.
 */
class TuiDanListOrderItem(
    private val clickHeadImg: (TuiDanHomeOrderBean) -> Unit,
    clickItem: (TuiDanHomeOrderBean) -> Unit,
    private val clickMoreDaShen: (TuiDanHomeOrderBean) -> Unit,
) : BaseBindItemView<TuiDanHomeOrderBean, ItemTuidanListOrderBinding>() {
    private val orderItem = TuiDanHomeOrderItem(clickItem)

    override fun fillData(bean: TuiDanHomeOrderBean, holder: BaseViewHolder<ItemTuidanListOrderBinding>) {
        val viewBinding = holder.viewBinding
        orderItem.fillData(bean, BaseViewHolder(viewBinding.vOrder))
        viewBinding.vOrder.ivHead.click { clickHeadImg(bean) }
        viewBinding.tvMorePlan.visibleGone(bean.morePlan)
        viewBinding.tvMorePlan.click { clickMoreDaShen(bean) }
    }
}
