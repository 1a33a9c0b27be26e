package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.TransHistoryWithdrawBean
import com.alnonia.module_member.databinding.ItemTransRecordBinding
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.click

/**
 * A record of the withdrawal history: order, amount and time; its confirm button hands the record to [onConfirm]
 * (confirm the receipt), its service button to [onService]. [isHide]: shown inside the service chat.
 */
class TransWithdrawalItem(
    private val isHide: Boolean?,
    private val onConfirm: (TransHistoryWithdrawBean) -> Unit,
    private val onService: (TransHistoryWithdrawBean) -> Unit,
) : BaseBindItemView<TransHistoryWithdrawBean, ItemTransRecordBinding>() {
    override fun fillData(bean: TransHistoryWithdrawBean, holder: BaseViewHolder<ItemTransRecordBinding>) {
        holder.viewBinding.run {
            tvTitle.text = bean.orderNo ?: ""
            tvAmount.text = bean.amount ?: ""
            tvTime.text = DateUtil.formatLongTime(bean.createTime, DateUtil.formatOverallSeven())
            tvAction.click { onConfirm(bean) }
            tvService.click { onService(bean) }
        }
    }
}
