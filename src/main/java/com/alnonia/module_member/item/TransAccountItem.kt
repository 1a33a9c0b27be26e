package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.TransHistoryAccountBean
import com.alnonia.module_member.databinding.ItemTransRecordBinding
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.gone

/** A record of the wallet history: its type, amount and time. */
class TransAccountItem : BaseBindItemView<TransHistoryAccountBean, ItemTransRecordBinding>() {
    override fun fillData(bean: TransHistoryAccountBean, holder: BaseViewHolder<ItemTransRecordBinding>) {
        holder.viewBinding.run {
            tvTitle.text = bean.typeName ?: ""
            tvAmount.text = bean.amount ?: ""
            tvTime.text = DateUtil.formatLongTime(bean.createTime, DateUtil.formatOverallSeven())
            tvAction.gone()
            tvService.gone()
        }
    }
}
