package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.TransHistoryRechargeBean
import com.alnonia.module_member.databinding.ItemTransRecordBinding
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.click
import rdc.live.common.ext.gone

/**
 * A record of the deposit history: order, amount and time; its service button hands the record to [onService]
 * (to ask customer service about it). [isHide]: shown inside the service chat.
 */
class TransRechargeItem(
    private val isHide: Boolean?,
    private val onService: (TransHistoryRechargeBean) -> Unit,
) : BaseBindItemView<TransHistoryRechargeBean, ItemTransRecordBinding>() {
    override fun fillData(bean: TransHistoryRechargeBean, holder: BaseViewHolder<ItemTransRecordBinding>) {
        holder.viewBinding.run {
            tvTitle.text = bean.orderNo ?: ""
            tvAmount.text = bean.amount ?: ""
            tvTime.text = DateUtil.formatLongTime(bean.createTime, DateUtil.formatOverallSeven())
            tvAction.gone()
            tvService.click { onService(bean) }
        }
    }
}
