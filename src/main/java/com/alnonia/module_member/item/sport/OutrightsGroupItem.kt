package com.alnonia.module_member.item.sport

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemOutrightsGroupBinding
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean

/**
 * A play of an outright: its name and its options with their odds; a click on the name folds or unfolds the
 * options, remembered by the play's name in the outrights list ([isCollect]: the followed outrights list).
 */
class OutrightsGroupItem(private val isCollect: Boolean) : BaseBindItemView<ObMatchHpsBean, ItemOutrightsGroupBinding>() {

    private val names: MutableSet<String>
        get() = if (isCollect) ObCollapseUtil.MainTabCollectOutrightsChild.names else ObCollapseUtil.MainTabOutrightsChild.names

    override fun fillData(bean: ObMatchHpsBean, holder: BaseViewHolder<ItemOutrightsGroupBinding>) {
        val b = holder.viewBinding
        b.tvName.text = bean.hpn
        val folded = names.contains(bean.collapseTag)
        b.tvOptions.visibleGone(!folded)
        b.ivExpand.rotation = if (folded) 180f else 0f
        b.tvOptions.text = (bean.ol ?: bean.hl?.flatMap { it.ol } ?: emptyList())
            .joinToString("\n") { "${it.on ?: ""}  ${if (it.isOpen) String.format("%.2f", it.oddsFinally) else "-"}" }
        b.tvName.setOnClickListener {
            if (!names.remove(bean.collapseTag)) names.add(bean.collapseTag)
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
