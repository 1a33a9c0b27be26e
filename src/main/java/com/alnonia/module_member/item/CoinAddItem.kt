package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCoinAddBinding
import com.cv.impl.bean.CoinTypeBean
import rdc.live.common.ext.click
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.CoinUtils

/** A currency that can be added to the wallet: icon, name, and an add button while it is not added yet. */
class CoinAddItem(private val onAdd: (CoinTypeBean) -> Unit) : BaseBindItemView<CoinTypeBean, ItemCoinAddBinding>() {
    override fun fillData(bean: CoinTypeBean, holder: BaseViewHolder<ItemCoinAddBinding>) {
        holder.viewBinding.run {
            CoinUtils.loadIcon(ivIcon, bean)
            tvName.text = bean.name ?: ""
            tvAdd.visibleGone(!bean.isSel)
            tvAdd.click { onAdd(bean) }
        }
    }
}
