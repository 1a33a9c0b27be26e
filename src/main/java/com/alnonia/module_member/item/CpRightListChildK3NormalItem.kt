package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hRightChildNumBinding
import com.cv.impl.bean.FullDataAttribute

/** 快3 的号码选项: 两同号 / 三同号时号码显示成对子 / 豹子。 */
class CpRightListChildK3NormalItem(
    private val onItemClick: ((item: FullDataAttribute) -> Unit)? = null
) : BaseBindItemView<FullDataAttribute, ItemCp6hRightChildNumBinding>() {

    override fun fillData(bean: FullDataAttribute, holder: BaseViewHolder<ItemCp6hRightChildNumBinding>) {
        val name = bean.attrName ?: ""
        val shown = when {
            name.length != 1 -> name
            bean.show3Name -> name + name + name
            bean.show2Name -> name + name
            else -> name
        }
        CpRightListChildItem.bindOption(holder.viewBinding, bean, shown, 1, onItemClick)
    }
}
