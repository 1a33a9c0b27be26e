package com.alnonia.module_member.adapter

import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.LoanBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The member's loan orders: order number and amount.
 * @param showType 1: the borrowings (amount borrowed), 2: the repayments (amount repaid)
 */
class LoanHistoryAdapter(private val showType: Int) : BaseQuickAdapter<LoanBean, BaseViewHolder>(R.layout.item_loan_history) {
    override fun convert(holder: BaseViewHolder, item: LoanBean) {
        holder.setText(R.id.tv_loan_order, item.orderNo)
        holder.setText(R.id.tv_loan_amount, if (showType == 1) item.borrowAmount else item.repayAmount)
    }
}
