package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHotObTitleParentBinding
import rdc.live.coremodel.bean.sport.OutrightsTitleParentBean

/**
 * The sport header above the outrights: sport and play names, and an arrow that shows the folded state;
 * a tap on the play name hands the header to [onClickSort] (switches the sport's order between time and league).
 */
class HotObTitleParentItem(
    private val onClickSort: ((OutrightsTitleParentBean) -> Unit)? = null
) : BaseBindItemView<OutrightsTitleParentBean, ItemHotObTitleParentBinding>() {
    override fun fillData(bean: OutrightsTitleParentBean, holder: BaseViewHolder<ItemHotObTitleParentBinding>) {
        holder.viewBinding.tvName.text = bean.obSportType.name.trimStart('_')
        holder.viewBinding.tvTrans.text = bean.transName
        holder.viewBinding.ivExpand.rotation = if (bean.isExpand) 0f else 180f
        onClickSort?.let { sort -> holder.viewBinding.tvTrans.setOnClickListener { sort(bean) } }
    }
}
