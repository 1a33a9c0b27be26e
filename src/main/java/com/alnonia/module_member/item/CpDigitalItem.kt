package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hRightChildNumBinding
import com.cv.impl.bean.FullDataAttribute
import rdc.l161.R
import rdc.live.common.ext.click2

/**
 * 数字货币的一个投注选项 (涨/跌等) 和赔率; [isBottom] 为下方第二组选项。
 * 点击时回调 [onSelect] (选项, 是否选中)。
 */
class CpDigitalItem(
    private val isBottom: Boolean,
    private val onSelect: (FullDataAttribute, Boolean) -> Unit,
) : BaseBindItemView<FullDataAttribute, ItemCp6hRightChildNumBinding>() {

    override fun fillData(bean: FullDataAttribute, holder: BaseViewHolder<ItemCp6hRightChildNumBinding>) {
        val binding = holder.viewBinding
        binding.tvName.text = bean.attrName
        binding.tvOdds.text = bean.odds
        binding.vBg.isSelected = bean.isSel
        binding.tvName.isSelected = bean.isSel
        binding.tvOdds.isSelected = bean.isSel
        if (bean.attrStatus == 1) {
            binding.vBg.setBackgroundResource(
                if (isBottom) R.drawable.selector_cp_span2_option_bg_n else R.drawable.selector_cp_span1_option_bg_s
            )
            binding.root.click2(150L) { onSelect(bean, !bean.isSel) }
        } else {
            binding.vBg.setBackgroundResource(R.drawable.shape_r10_disable)
            binding.root.click2(150L) { }
        }
    }
}
