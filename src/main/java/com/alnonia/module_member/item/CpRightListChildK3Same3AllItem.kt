package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hRightChildNumBinding
import com.cv.impl.bean.FullDataAttribute

/** 快3 "三同号通选": 一个占满整行的选项 (名称为分组名)。 */
class CpRightListChildK3Same3AllItem(
    private val onItemClick: ((item: FullDataAttribute) -> Unit)? = null
) : BaseBindItemView<FullDataAttribute, ItemCp6hRightChildNumBinding>() {

    override fun fillData(bean: FullDataAttribute, holder: BaseViewHolder<ItemCp6hRightChildNumBinding>) {
        CpRightListChildItem.bindOption(holder.viewBinding, bean, bean.attrName, 2, onItemClick)
    }
}
