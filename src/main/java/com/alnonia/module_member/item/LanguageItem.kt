package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.LanguageBean
import com.alnonia.module_member.databinding.ItemLanguageBinding
import rdc.live.common.ext.visibleGone

/** A language row: its flag icon, its name and a tick when it is the selected one. */
class LanguageItem : BaseBindItemView<LanguageBean, ItemLanguageBinding>() {
    override fun fillData(bean: LanguageBean, holder: BaseViewHolder<ItemLanguageBinding>) {
        holder.viewBinding.run {
            ivIcon.setImageResource(bean.icon)
            tvName.text = bean.name
            ivSel.setImageResource(com.alnonia.module_member.R.drawable.icon_check_pass)
            ivSel.visibleGone(bean.sel)
        }
    }
}
