/*
 * Binds a TransFilterBean into the same check-row layout, taking the label from name and the check
 * icon from isSel, and passes the tapped bean to the optional callback.
 */
package com.alnonia.module_member.item

import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.TransFilterBean
import com.alnonia.module_member.databinding.ItemTransCheckBinding
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectBgColor
import rdc.live.common.ext.visibleGone

class TransFilterItem(val onClickItem: ((TransFilterBean) -> Unit)? = null) :
    BaseBindItemView<TransFilterBean, ItemTransCheckBinding>() {

    override fun fillData(bean: TransFilterBean, holder: BaseViewHolder<ItemTransCheckBinding>) {
        holder.viewBinding.apply {
            // Row 0 hides its top divider; each later row shows one to separate it from the row
            // above.
            vLineTop.visibleGone(holder.layoutPosition != 0)
            if (bean.isSel) {
                ivCheck.setImageResource(R.drawable.icon_filter_yes_sel)
            } else {
                ivCheck.setImageResource(R.drawable.icon_filter_no_sel)
            }
            tvName.text = bean.name
            root.run {
                pressEffectBgColor()
                // The lambda captures the bean passed to this fill, so a tap reports the bean
                // currently shown on this row.
                click { onClickItem?.invoke(bean) }
            }
        }
    }
}
