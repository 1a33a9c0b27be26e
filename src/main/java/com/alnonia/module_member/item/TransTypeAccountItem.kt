package com.alnonia.module_member.item

import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.TransTypeBean2
import com.alnonia.module_member.databinding.ItemTransCheckBinding
import rdc.live.common.ext.click
import rdc.live.common.ext.visibleGone

/** A type of the wallet-record filter: name and check mark; a tap hands it to [onClickItem]. */
class TransTypeAccountItem(val onClickItem: ((TransTypeBean2) -> Unit)? = null) :
    BaseBindItemView<TransTypeBean2, ItemTransCheckBinding>() {
    override fun fillData(bean: TransTypeBean2, holder: BaseViewHolder<ItemTransCheckBinding>) {
        holder.viewBinding.apply {
            vLineTop.visibleGone(holder.layoutPosition != 0)
            ivCheck.setImageResource(if (bean.isSel) R.drawable.icon_filter_yes_sel else R.drawable.icon_filter_no_sel)
            tvName.text = bean.name
            root.click { onClickItem?.invoke(bean) }
        }
    }
}
