package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLianluBinding
import com.cv.impl.bean.LianLuBean
import rdc.live.common.ext.visibleGone

/** An API line of the line picker: its name, its measured speed (when measured) and a tick when chosen. */
class LianLuItem : BaseBindItemView<LianLuBean, ItemLianluBinding>() {
    override fun fillData(bean: LianLuBean, holder: BaseViewHolder<ItemLianluBinding>) {
        holder.viewBinding.run {
            tvName.text = bean.domainName
            tvMs.text = if (bean.ms > 0) "${bean.ms}ms" else ""
            ivSel.setImageResource(com.alnonia.module_member.R.drawable.icon_check_pass)
            ivSel.visibleGone(bean.isSel)
        }
    }
}
