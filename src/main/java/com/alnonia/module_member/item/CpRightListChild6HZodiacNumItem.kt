package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hZodiacNumBinding
import rdc.live.common.ext.to2Num
import rdc.live.common.util.cp.H6Utils

/** 六合彩选项里列出的一个号码 (如尾数包含的号码), 带波色底。 */
class CpRightListChild6HZodiacNumItem : BaseBindItemView<Int, ItemCp6hZodiacNumBinding>() {
    override fun fillData(bean: Int, holder: BaseViewHolder<ItemCp6hZodiacNumBinding>) {
        holder.viewBinding.tvNum.text = bean.to2Num()
        holder.viewBinding.tvNum.setBackgroundResource(H6Utils.getBgResByNumber(bean))
    }
}
