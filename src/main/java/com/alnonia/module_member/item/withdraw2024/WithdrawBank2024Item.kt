package com.alnonia.module_member.item.withdraw2024

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemWithdrawBank2024Binding
import rdc.live.common.ext.click
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData

/** A bank card to withdraw to: bank and last digits, marked when selected; a tap hands it to [callClickItem]. */
class WithdrawBank2024Item(val callClickItem: ((BankInfoData) -> Unit)? = null) :
    BaseBindItemView<BankInfoData, ItemWithdrawBank2024Binding>() {

    override fun fillData(bean: BankInfoData, holder: BaseViewHolder<ItemWithdrawBank2024Binding>) {
        holder.viewBinding.apply {
            tvName.text = "${bean.bank ?: ""} ${bean.cardNumber?.takeLast(4) ?: ""}"
            flSelBg.visibleGone(bean.isSel)
            root.click {
                callClickItem?.invoke(bean)
            }
        }
    }
}
