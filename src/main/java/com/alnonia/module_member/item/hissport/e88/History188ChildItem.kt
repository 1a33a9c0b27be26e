package com.alnonia.module_member.item.hissport.e88

import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.History188Bean
import com.alnonia.module_member.bean.net.History188ChildBean
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildBinding
import com.alnonia.module_member.item.hissport.bindCommChild
import rdc.l161.R as StringR
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone

/** A 188 sports bet of the history: its stake, number, time and result, with its selections (History188ChildChildItem) below. */
class History188ChildItem constructor(
    private val isShowBut: Boolean = false, private val onClickCustomerService: ((History188Bean) -> Unit)? = null
) : BaseBindItemView<History188Bean, ItemHistoryMainCommChildBinding>() {

    override fun fillData(bean: History188Bean, holder: BaseViewHolder<ItemHistoryMainCommChildBinding>) {
        holder.viewBinding.apply {
            val items = bean.selections
            val isParlay = items.size > 1
            val settled = !bean.settlementStatus.isNullOrBlank()
            bindCommChild(holder.layoutPosition, isParlay, settled, isShowBut, bean, onClickCustomerService)
            recycler.visible()
            tvStatus.text = xmlToString(if (settled) StringR.string.已结算 else StringR.string.未结算)
            tvWinLoseMoney.visibleGone(settled)
            tvWinLoseMoney.text = (if (bean.profit.toDoubleMy() > 0.0) "+" else "") + (bean.profit ?: "")
            tvBetMoney.text = bean.stake ?: ""
            tvOrderNum.text = bean.orderNo ?: ""
            tvTime.text = bean.betTime ?: ""

            recycler.adapter = MultiTypeAdapter().apply {
                register(History188ChildBean::class.java, History188ChildChildItem())
                this.items = items.map {
                    it.isParlay = isParlay
                    it
                }
            }
        }
    }
}
