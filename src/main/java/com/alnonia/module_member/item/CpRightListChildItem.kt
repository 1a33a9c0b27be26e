package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hRightChildNumBinding
import com.cv.impl.bean.FullDataAttribute
import rdc.l161.R
import rdc.live.common.ext.click2

/**
 * 右侧列表的一个选项: 名称和赔率, 选中时高亮; [spanCount] 为 2 时是占两格的宽选项。
 */
class CpRightListChildItem(
    private val spanCount: Int = 1,
    private val onItemClick: ((item: FullDataAttribute) -> Unit)? = null
) : BaseBindItemView<FullDataAttribute, ItemCp6hRightChildNumBinding>() {

    override fun fillData(bean: FullDataAttribute, holder: BaseViewHolder<ItemCp6hRightChildNumBinding>) {
        bindOption(holder.viewBinding, bean, bean.attrName, spanCount, onItemClick)
    }

    companion object {
        internal fun bindOption(
            binding: ItemCp6hRightChildNumBinding,
            bean: FullDataAttribute,
            name: String?,
            spanCount: Int,
            onItemClick: ((item: FullDataAttribute) -> Unit)?
        ) {
            binding.tvName.text = name
            binding.tvOdds.text = bean.odds
            binding.vBg.isSelected = bean.isSel
            binding.tvName.isSelected = bean.isSel
            binding.tvOdds.isSelected = bean.isSel
            if (bean.attrStatus == 1) {
                binding.vBg.setBackgroundResource(
                    if (spanCount == 2) R.drawable.selector_cp_span2_option_bg_n else R.drawable.selector_cp_span1_option_bg_s
                )
                binding.root.click2(150L) { onItemClick?.invoke(bean) }
            } else {
                binding.vBg.setBackgroundResource(R.drawable.shape_r10_disable)
                binding.root.click2(150L) { }
            }
        }
    }
}
