package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.GameHistoryThirdBean
import com.alnonia.module_member.databinding.ItemGameHistoryThirdBinding
import com.cv.impl.ext.loadMy
import rdc.live.common.ext.visibleGone

/**
 * A third-party game bet record: the game's icon and name, and its coin; when [showAsk] the row has a button
 * that hands the record to [onAsk] (e.g. to ask customer service about it).
 */
class GameHistoryThirdItem(
    private val showAsk: Boolean,
    private val onAsk: (GameHistoryThirdBean) -> Unit
) : BaseBindItemView<GameHistoryThirdBean, ItemGameHistoryThirdBinding>() {
    override fun fillData(bean: GameHistoryThirdBean, holder: BaseViewHolder<ItemGameHistoryThirdBinding>) {
        holder.viewBinding.run {
            ivIcon.loadMy(bean.gameIcon)
            tvName.text = bean.gameTitle
            tvCoin.text = bean.coinTypeBean?.name
            tvAsk.visibleGone(showAsk)
            tvAsk.setOnClickListener { onAsk(bean) }
        }
    }
}
