package com.alnonia.module_member.item

import androidx.core.view.isVisible
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryMainSmgBinding
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.loadImgHorizontal
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean

/**
 * A lottery bet record of the history lists: a click on the row hands it to [onClickItem] (e.g. to open its detail);
 * when [showAsk] the row has a button that hands it to [onAsk].
 */
class GameHistoryChildItem(
    private val onClickItem: (isCp: Boolean, bean: BetRecordBean) -> Unit,
    private val onAsk: (BetRecordBean) -> Unit,
    private val showAsk: Boolean = false,
) : BaseBindItemView<BetRecordBean, ItemHistoryMainSmgBinding>() {
    override fun fillData(bean: BetRecordBean, holder: BaseViewHolder<ItemHistoryMainSmgBinding>) {
        with(holder.viewBinding) {
            vLine.visibleGone(holder.layoutPosition != 0)
            ivCover.loadImgHorizontal(bean.lotteryIcon ?: bean.icon, 1f)
            tvName.text = bean.lotteryName
            tvQi.text = bean.issue
            tvTime.text = TimeUtils.millis2String(bean.betTime)
            tvType1.text = listOfNotNull(bean.playName, bean.playClassName).joinToString(" ")
            tvType2.text = bean.betsContent
            tvCustomerService.gone()
            sendView.isVisible = showAsk
            sendView.click { onAsk(bean) }
            root.click { onClickItem(true, bean) }
        }
    }
}
