/*
 * Binds one row of a grouped number list, where the row's adapter position decides its number-grid
 * column count, its label and its background. The row's numbers go into a nested grid with its own
 * adapter, and each number string is rendered by CpNumberVNItem3. Tapping the row sends the
 * constructor's first bean to the callback when it was supplied, and the row's own bean otherwise.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.NumExpandBean
import com.alnonia.module_member.databinding.ItemNumVnParent3Binding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.visibleGone

class CpNumberVNParentItem3(
    private val first: NumExpandBean?,
    val onClickItem: ((item: NumExpandBean) -> Unit)? = null
) : BaseBindItemView<NumExpandBean, ItemNumVnParent3Binding>() {
    override fun fillData(
        item: NumExpandBean,
        holder: BaseViewHolder<ItemNumVnParent3Binding>
    ) {
        holder.viewBinding.run {
            // Only the row at position 0 shows the arrow, which turns 180 degrees while the bean
            // is expanded.
            ivMore.visibleGone(holder.layoutPosition == 0)
            ivMore.rotation = if (item.expand) 180f else 0f

            // A new adapter is built on every bind, so the nested grid always shows this bean's
            // numbers.
            val parentAdapter = MultiTypeAdapter().also {
                it.register(String::class.java, CpNumberVNItem3())
            }
            parentAdapter.items = item.numbers
            // Column count shrinks as the position grows: positions 0–3 get 5 columns, 4–5 get 4,
            // 6 gets 3, and any later row gets 2.
            recyclerNumbers.layoutManager = GridLayoutManager(
                root.context, when(holder.layoutPosition) {
                    0, 1, 2, 3 -> 5
                    4, 5 -> 4
                    6 -> 3
                    else -> 2
                }
            )
            recyclerNumbers.adapter = parentAdapter

            // Rows at even positions take the decoded colour and rows at odd positions are white,
            // which gives striped rows.
            root.setBackgroundColor(if (holder.layoutPosition % 2 == 0) ColorUtil.parseColor(NPStringFog.decode("")) else Color.WHITE)
            // Positions 0–6 each have their own label, and every position from 7 on shares one
            // label.
            tvType.text = when(holder.layoutPosition) {
                0 -> R.string.特.xmlToString()
                1 -> R.string.一.xmlToString()
                2 -> R.string.二.xmlToString()
                3 -> R.string.三.xmlToString()
                4 -> R.string.四.xmlToString()
                5 -> R.string.五.xmlToString()
                6 -> R.string.六.xmlToString()
                else -> R.string.七.xmlToString()
            }
            vClick.click {
                // When first is non-null, every row reports that same bean instead of its own.
                onClickItem?.invoke(first ?: item)
            }
        }
    }
}
