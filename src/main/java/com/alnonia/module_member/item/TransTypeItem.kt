package com.alnonia.module_member.item

import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.TransTypeBean
import com.alnonia.module_member.databinding.ItemTransCheckBinding
import rdc.live.common.ext.click
import rdc.live.common.ext.visibleGone

/** A status choice of the transaction filter: name and check mark; a tap hands it to [onClickItem]. */
class TransTypeItem(val onClickItem: ((TransTypeBean) -> Unit)? = null) :
    BaseBindItemView<TransTypeBean, ItemTransCheckBinding>() {
    override fun fillData(bean: TransTypeBean, holder: BaseViewHolder<ItemTransCheckBinding>) {
        holder.viewBinding.apply {
            vLineTop.visibleGone(holder.layoutPosition != 0)
            ivCheck.setImageResource(if (bean.isSel) R.drawable.icon_filter_yes_sel else R.drawable.icon_filter_no_sel)
            tvName.text = bean.name
            root.click { onClickItem?.invoke(bean) }
        }
    }
}
