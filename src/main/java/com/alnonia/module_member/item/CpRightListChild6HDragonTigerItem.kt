/*
 * Merges two equally indexed lists of FullDataAttribute into one alternating list and shows it in
 * a nested RecyclerView. Each cell is bound by CpRightListChild6HNormalItem, which receives the
 * same click callback.
 */
package com.alnonia.module_member.item

import com.cv.impl.bean.FullDataAttribute
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hRightChildDragonTigerBinding

class CpRightListChild6HDragonTigerItem(private val onClickItem: ((data: FullDataAttribute) -> Unit)? = null) :
    BaseBindItemView<Pair<List<FullDataAttribute>, List<FullDataAttribute>>, ItemCp6hRightChildDragonTigerBinding>() {
    override fun fillData(data: Pair<List<FullDataAttribute>, List<FullDataAttribute>>, holder: BaseViewHolder<ItemCp6hRightChildDragonTigerBinding>) {
        holder.viewBinding.apply {
            // A fresh adapter is built on every bind, so nothing is carried over from the previous
            // data.
            val items = MultiTypeAdapter()
            items.register(FullDataAttribute::class.java, CpRightListChild6HNormalItem(onClickItem))
            val commonList = arrayListOf<FullDataAttribute>()
            // Entries beyond the shorter list are dropped. With three first and two second
            // entries, the order is f0, s0, f1, s1.
            val size = minOf(data.first.size, data.second.size)
            for (i in 0 until size) {
                commonList.add(data.first[i])
                commonList.add(data.second[i])
            }
            items.items = commonList
            recycler.adapter = items
        }
    }
}
