package com.alnonia.module_member.item

import android.graphics.Color
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemUserTextRowBinding
import com.cv.impl.bean.LianLuBean

/** An API line of the network check: its name and measured delay; the line in use is marked; a tap hands it to [onClickItem]. */
class DeviceInfoNet2Item(private val onClickItem: ((LianLuBean) -> Unit)? = null) :
    BaseBindItemView<LianLuBean, ItemUserTextRowBinding>() {
    override fun fillData(bean: LianLuBean, holder: BaseViewHolder<ItemUserTextRowBinding>) {
        holder.viewBinding.run {
            tvTitle.text = bean.domainName ?: bean.domainUrl ?: ""
            tvTitle.setTextColor(if (bean.isSel) Color.RED else Color.BLACK)
            tvContent.text = if (bean.ms > 0) "${bean.ms}ms" else "-"
            root.setOnClickListener { onClickItem?.invoke(bean) }
        }
    }
}
