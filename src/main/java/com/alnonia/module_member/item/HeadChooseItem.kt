package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.HeadChooseBean
import com.alnonia.module_member.databinding.ItemHeadChooseBinding
import com.cv.impl.ext.loadCoilUrl
import rdc.live.common.ext.visibleGone

/** An avatar the member can pick, ticked when it is the chosen one. */
class HeadChooseItem : BaseBindItemView<HeadChooseBean, ItemHeadChooseBinding>() {
    override fun fillData(bean: HeadChooseBean, holder: BaseViewHolder<ItemHeadChooseBinding>) {
        holder.viewBinding.ivHead.loadCoilUrl(bean.url, circle = true)
        holder.viewBinding.ivSel.visibleGone(bean.isSel)
    }
}
