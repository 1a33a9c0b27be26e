package com.alnonia.module_member.item

import android.annotation.SuppressLint
import androidx.recyclerview.widget.GridLayoutManager
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpK3RightParentBinding
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlayGroup
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 右侧长列表的一组玩法: 组名 (点击看规则) 和它的选项网格。
 * 点击选项交给 [onClickChangeShopping] (加入/移出投注单); 它返回 false 时在本地切换选中状态。
 * 推单 ([isGenDan]) 时一组只能选一个。
 */
class CpRightListParentItem(
    private val onClickRule: ((String) -> Unit)? = null,
    private val onClickChangeShopping: ((FullDataAttribute, FullDataPlayGroup, Boolean) -> Boolean)? = null,
    private val isGenDan: Boolean = false,
) : BaseBindItemView<FullDataPlayGroup, ItemCpK3RightParentBinding>() {

    @SuppressLint("NotifyDataSetChanged")
    override fun fillData(bean: FullDataPlayGroup, holder: BaseViewHolder<ItemCpK3RightParentBinding>) {
        val binding = holder.viewBinding
        binding.tvTitle.text = bean.groupName
        binding.tvTitle.setOnClickListener { onClickRule?.invoke(bean.groupTag ?: "") }

        val adapter = MultiTypeAdapter()
        adapter.register(FullDataAttribute::class.java, CpRightListChildItem(1) { attribute ->
            val select = !attribute.isSel
            if (isGenDan && select) {
                bean.attribute?.forEach { if (it.attrTag != attribute.attrTag) it.isSel = false }
            }
            val handled = onClickChangeShopping?.invoke(attribute, bean, select) ?: false
            if (!handled) {
                attribute.isSel = select
                adapter.notifyDataSetChanged()
            }
        })
        adapter.items = bean.attribute ?: ArrayList<FullDataAttribute>()
        binding.recycler.layoutManager = GridLayoutManager(binding.root.context, 2)
        binding.recycler.adapter = adapter
    }
}
