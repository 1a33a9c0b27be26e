package com.alnonia.module_member.item.europcup

import android.view.View
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.databinding.ItemEuroCupParlayBinding
import rdc.l161.R
import rdc.live.common.ext.xmlToColor

/** A parlay type of the European championship slip; [setOnItemClick] gets its position, the type and the row. */
class EuroCupParlayItem : BaseBindItemView<PassTypeBean.OneBean, ItemEuroCupParlayBinding>() {
    private var mOnClick: ((Int, PassTypeBean.OneBean, View) -> Unit)? = null

    fun setOnItemClick(block: (Int, PassTypeBean.OneBean, View) -> Unit) {
        mOnClick = block
    }

    override fun fillData(bean: PassTypeBean.OneBean, holder: BaseViewHolder<ItemEuroCupParlayBinding>) {
        val tvName = holder.viewBinding.tvName
        tvName.text = bean.passName.orEmpty().ifEmpty { bean.name.orEmpty() }
        tvName.isSelected = bean.isSel
        tvName.setTextColor((if (bean.isSel) R.color.color_theme_301 else R.color.color_333333).xmlToColor())
        holder.viewBinding.root.setOnClickListener { v -> mOnClick?.invoke(holder.bindingAdapterPosition, bean, v) }
    }
}
