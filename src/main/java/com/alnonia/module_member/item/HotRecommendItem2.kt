package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHotRecommend2Binding
import com.cv.impl.ext.loadCoilUrl
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot

/** A recommended lottery or game of the home page: its icon, name and line of text; a tap goes to [setOnItemClick]. */
class HotRecommendItem2 : BaseBindItemView<LotteryHot.DataNoParcelable, ItemHotRecommend2Binding>() {
    override fun fillData(bean: LotteryHot.DataNoParcelable, holder: BaseViewHolder<ItemHotRecommend2Binding>) {
        holder.viewBinding.run {
            if (!bean.lotteryIcon.isNullOrBlank()) ivIcon.loadCoilUrl(bean.lotteryIcon) else ivIcon.setImageDrawable(null)
            tvName.text = bean.lotteryName
            tvContent.text = bean.content
        }
    }
}
