package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.MyLotMenuBean
import com.alnonia.module_member.databinding.ItemMyLotMenuBinding

/** 彩票大厅 "我的" 菜单的一行: 图标和名称 (点击由 setOnItemClick 处理)。 */
class MyLotMenuItem : BaseBindItemView<MyLotMenuBean, ItemMyLotMenuBinding>() {
    override fun fillData(bean: MyLotMenuBean, holder: BaseViewHolder<ItemMyLotMenuBinding>) {
        holder.viewBinding.tvName.text = bean.name
        holder.viewBinding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(bean.iconRes, 0, 0, 0)
    }
}
