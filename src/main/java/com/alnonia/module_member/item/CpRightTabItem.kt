/*
 * Binds a top menu tab, showing its name and selected state and forwarding taps to onClickItem.
 */
package com.alnonia.module_member.item

import com.cv.impl.bean.FullDataPlayClass
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpRightTopMenuBinding
import rdc.live.common.ext.click2

//顶部菜单
class CpRightTabItem(
    private val onClickItem: ((item: FullDataPlayClass) -> Unit)? = null
) : BaseBindItemView<FullDataPlayClass, ItemCpRightTopMenuBinding>() {

    override fun fillData(
        fdpc: FullDataPlayClass,
        holder: BaseViewHolder<ItemCpRightTopMenuBinding>
    ) {
        val itemBinding = holder.viewBinding
        itemBinding.tvName.text = fdpc.name
        // Both the text and the background take fdpc.isSel; this binder never changes isSel
        // itself, so the caller must update it and rebind.
        itemBinding.tvName.isSelected = fdpc.isSel
        itemBinding.vBg.isSelected = fdpc.isSel
        itemBinding.root.click2(150L) {
            onClickItem?.invoke(fdpc)
        }
    }
}
