package com.alnonia.module_member.user.adapter

import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The member's plan orders: order number (tap to copy), bet and result.
 * @param orderType 1: the plans the member pushed, 2: the plans the member followed
 */
class InitiatorHistory(private val orderType: Int) :
    BaseQuickAdapter<TuiDanOrderListBean, BaseViewHolder>(R.layout.item_initiator_history) {
    init {
        addChildClickViewIds(R.id.tv_initiator_order_no)
    }

    override fun convert(holder: BaseViewHolder, item: TuiDanOrderListBean) {
        holder.setText(R.id.tv_initiator_order_no, item.orderNo)
        holder.setText(R.id.tv_initiator_amount, item.betCurrency)
        holder.setText(R.id.tv_initiator_profit, if (item.isSettlement) item.finalProfitCurrency else item.orderStatus)
    }
}
