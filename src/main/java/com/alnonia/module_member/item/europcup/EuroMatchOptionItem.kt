package com.alnonia.module_member.item.europcup

import android.graphics.Color
import com.cv.impl.ext.to2pointDown
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.european.EuroCupOptionBean
import com.alnonia.module_member.databinding.ItemEuroMatchOptionBinding
import com.alnonia.module_member.livedata.EuroCupLiveData
import rdc.live.common.ext.visibleGone

/**
 * An option of a featured match in a grid of [spanCount] columns: name and odds, red when it rose and green
 * when it fell since the last refresh, a lock when it can't be bet; a click hands the option to [onClickOption].
 */
class EuroMatchOptionItem(
    private val spanCount: Int,
    private val onClickOption: ((EuroCupOptionBean) -> Unit)? = null
) : BaseBindItemView<EuroCupOptionBean, ItemEuroMatchOptionBinding>() {

    override fun fillData(bean: EuroCupOptionBean, holder: BaseViewHolder<ItemEuroMatchOptionBinding>) {
        holder.viewBinding.run {
            root.layoutParams = root.layoutParams?.apply {
                width = (root.context.resources.displayMetrics.widthPixels - 48) / spanCount
            }
            tvName.text = bean.name
            tvOdds.text = bean.odds.to2pointDown()
            val open = bean.enable && bean.odds > 0.0
            ivLock.visibleGone(!open)
            tvOdds.visibleGone(open)
            val selected = EuroCupLiveData.euroCupShoppingListLiveData.value
                ?.any { it.euroCupOptionBean.id == bean.id } == true
            root.isSelected = selected
            tvOdds.setTextColor(
                when {
                    selected || bean.oldOdds <= 0.0 || bean.odds == bean.oldOdds -> Color.DKGRAY
                    bean.odds > bean.oldOdds -> Color.RED
                    else -> Color.GREEN
                }
            )
            root.setOnClickListener { if (open) onClickOption?.invoke(bean) }
        }
    }
}
