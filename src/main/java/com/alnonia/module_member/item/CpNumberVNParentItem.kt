package com.alnonia.module_member.item

import androidx.recyclerview.widget.GridLayoutManager
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.NumExpandBean
import com.alnonia.module_member.databinding.ItemNumVnParent3Binding
import com.drakeet.multitype.MultiTypeAdapter
import rdc.live.common.ext.click
import rdc.live.common.ext.visibleGone

/**
 * A prize row of the latest Vietnamese draw: the row's rank and its numbers; the first row carries the arrow that
 * opens or folds the other rows ([onClickItem] gets the first row).
 */
class CpNumberVNParentItem(
    private val first: NumExpandBean?,
    val onClickItem: ((item: NumExpandBean) -> Unit)? = null
) : BaseBindItemView<NumExpandBean, ItemNumVnParent3Binding>() {
    override fun fillData(bean: NumExpandBean, holder: BaseViewHolder<ItemNumVnParent3Binding>) {
        holder.viewBinding.run {
            ivMore.visibleGone(holder.layoutPosition == 0)
            ivMore.rotation = if (bean.expand) 180f else 0f
            recyclerNumbers.layoutManager = GridLayoutManager(root.context, 5)
            recyclerNumbers.adapter = MultiTypeAdapter().also {
                it.register(String::class.java, CpNumberVNItem3())
                it.items = bean.numbers
            }
            tvType.text = (holder.layoutPosition).toString()
            vClick.click { onClickItem?.invoke(first ?: bean) }
        }
    }
}
