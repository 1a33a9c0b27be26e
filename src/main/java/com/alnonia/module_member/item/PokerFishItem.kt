/*
 * Binds one game tile from a FullDataLottery. Any lotteryStatus other than 1 counts as
 * maintenance: the tile shows the llWeiHu overlay, greys the cover, and removes both the press
 * effect and click handling. Status 1 gets alpha press feedback and a debounced click that passes
 * the lottery to onClickItem.
 */
package com.alnonia.module_member.item

import com.cv.impl.bean.FullDataLottery
import com.cv.impl.ext.loadImgHorizontalGrayscale
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemPokerFishBinding
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.visibleGone

class PokerFishItem(private val onClickItem: ((FullDataLottery) -> Unit)? = null) : BaseBindItemView<FullDataLottery, ItemPokerFishBinding>() {
    override fun fillData(lottery: FullDataLottery,holder: BaseViewHolder<ItemPokerFishBinding>) {
        holder.viewBinding.apply {
            // Only status 1 is open. Values such as 0 or 2 both mean maintenance.
            val isMaintain = lottery.lotteryStatus != 1
            llWeiHu.visibleGone(isMaintain)

            ivCover.loadImgHorizontalGrayscale(lottery.icon, 1.0f, gray = isMaintain)

            tvName.text = lottery.lotteryName

            if (isMaintain){
                root.pressEffectDisable()
                // Clearing the listener matters because a recycled view may still carry the
                // listener set for an open game.
                root.setOnClickListener(null)
            }else {
                root.pressEffectAlpha(0.9f)
                // Ignores repeated clicks within 600 ms
                root.setOnClickListener {
                    // Repeated clicks within 600 ms of the time stored in the tag are ignored.
                    if (it.getTag(com.cv.impl.R.id.id_tag_click) == null || System.currentTimeMillis() - it.getTag(com.cv.impl.R.id.id_tag_click).toString().toLong() > 600
                    ) {
                        it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                        onClickItem?.invoke(lottery)
                    }
                }
            }

        }
    }

}
