package com.alnonia.module_member.item.hissport.bbin

import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.HistoryBBinBean
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildBinding
import com.alnonia.module_member.item.hissport.bindCommChild
import rdc.l161.R as StringR
import rdc.live.common.ext.gone
import rdc.live.common.ext.visibleGone

/** A BBIN sports bet of the history: its game, amount, number, time and result. */
class HistoryBbinItem constructor(
    private val isShowBut: Boolean = false, private val onClickCustomerService: ((HistoryBBinBean) -> Unit)? = null
) : BaseBindItemView<HistoryBBinBean, ItemHistoryMainCommChildBinding>() {

    override fun fillData(bean: HistoryBBinBean, holder: BaseViewHolder<ItemHistoryMainCommChildBinding>) {
        holder.viewBinding.apply {
            val settled = !bean.payoff.isNullOrBlank()
            bindCommChild(holder.layoutPosition, false, settled, isShowBut, bean, onClickCustomerService)
            recycler.gone()
            tvTitle.visibleGone(!bean.gameName.isNullOrBlank())
            tvTitle.text = bean.gameName ?: ""
            tvStatus.text = bean.result ?: xmlToString(if (settled) StringR.string.已结算 else StringR.string.未结算)
            tvWinLoseMoney.visibleGone(settled)
            tvWinLoseMoney.text = (if (bean.payoff.toDoubleMy() > 0.0) "+" else "") + (bean.payoff ?: "")
            tvBetMoney.text = bean.betAmount ?: ""
            tvOrderNum.text = bean.orderNo ?: ""
            tvTime.text = bean.betTime ?: ""
        }
    }
}
