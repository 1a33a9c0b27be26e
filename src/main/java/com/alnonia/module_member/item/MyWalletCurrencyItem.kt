package com.alnonia.module_member.item

import androidx.fragment.app.FragmentManager
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemMyWalletCurrencyBinding
import com.cv.impl.bean.CoinTypeBean
import rdc.live.common.ext.click
import rdc.live.common.util.CoinUtils

/**
 * A currency of the wallet: icon, name and the balance in it (hidden while the eye is closed, see [isEye]);
 * the selected one is marked, a tap hands the currency to [onSelect].
 */
class MyWalletCurrencyItem(
    private val fragmentManager: FragmentManager,
    private val onSelect: (CoinTypeBean) -> Unit,
) : BaseBindItemView<CoinTypeBean, ItemMyWalletCurrencyBinding>() {
    private var showMoney = false

    fun isEye(show: Boolean) {
        showMoney = show
    }

    override fun fillData(bean: CoinTypeBean, holder: BaseViewHolder<ItemMyWalletCurrencyBinding>) {
        holder.viewBinding.run {
            CoinUtils.loadIcon(ivIcon, bean)
            tvName.text = bean.name ?: ""
            tvMoney.text = if (showMoney) bean.money ?: "" else "****"
            root.isSelected = bean.isSel
            root.click { onSelect(bean) }
        }
    }
}
