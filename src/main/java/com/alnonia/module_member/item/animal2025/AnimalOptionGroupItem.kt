package com.alnonia.module_member.item.animal2025

import androidx.recyclerview.widget.GridLayoutManager
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpK3RightParentBinding
import com.alnonia.module_member.item.CpRightListChildItem
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlayGroup
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 动物会的一组投注选项: 组名和选项网格 (两列; [span3PlayTags] 里的玩法三列且不显示动物栏)。
 * 点击选项回调 [click] (所在组, 选项), 由页面切换选中并刷新合计。
 */
class AnimalOptionGroupItem(
    private val click: (FullDataPlayGroup, FullDataAttribute) -> Unit,
) : BaseBindItemView<FullDataPlayGroup, ItemCpK3RightParentBinding>() {

    companion object {
        /** Plays whose options are laid out three per row (sum / big-small style options, no animal column). */
        val span3PlayTags: List<String> = listOf("animal_hz", "animal_dxds")
    }

    override fun fillData(bean: FullDataPlayGroup, holder: BaseViewHolder<ItemCpK3RightParentBinding>) {
        val binding = holder.viewBinding
        binding.tvTitle.text = bean.groupName
        val attributes = bean.attribute ?: ArrayList()
        val adapter = MultiTypeAdapter()
        adapter.register(FullDataAttribute::class.java, CpRightListChildItem(1) { click(bean, it) })
        adapter.items = attributes
        val span = if (attributes.any { it.playTag in span3PlayTags }) 3 else 2
        binding.recycler.layoutManager = GridLayoutManager(binding.root.context, span)
        binding.recycler.adapter = adapter
    }
}
