package com.alnonia.module_member.item.hotob

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemObDetailPlayChildBinding
import rdc.l161.R
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.xmlToColor
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import rdc.live.coremodel.livedata.ObLiveData2

/**
 * An option of a play on the match page: name and odds (a market option, [isMarket], shows its odds only), a lock
 * when closed; red when the odds rose and green when they fell since the last refresh; a click hands it to [onClick].
 */
class ObDetailPlayChildItem(
    private val isMarket: Boolean,
    private val onClick: (ObMatchListHpsHlOlBean) -> Unit,
) : BaseBindItemView<ObMatchListHpsHlOlBean, ItemObDetailPlayChildBinding>() {

    override fun fillData(bean: ObMatchListHpsHlOlBean, holder: BaseViewHolder<ItemObDetailPlayChildBinding>) {
        val b = holder.viewBinding
        b.tvName.visibleGone(!isMarket)
        b.tvName.text = bean.on
        b.tvOdds.visibleGone(bean.isOpen)
        b.ivLock.visibleGone(!bean.isOpen)
        b.tvOdds.text = String.format("%.2f", bean.oddsFinally)
        val selected = ObLiveData2.obShoppingListLiveData.value?.any { it.oid != null && it.oid == bean.oid } == true
        b.root.isSelected = selected
        b.tvOdds.setTextColor(
            when {
                selected || bean.ovOld <= 0L || bean.ovOld == bean.ov -> R.color.color_333333.xmlToColor()
                bean.ov > bean.ovOld -> android.graphics.Color.RED
                else -> android.graphics.Color.GREEN
            }
        )
        b.root.setOnClickListener { onClick(bean) }
    }
}
