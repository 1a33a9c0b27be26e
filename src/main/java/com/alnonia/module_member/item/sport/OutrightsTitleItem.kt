/*
 * Binds one outright-market header row with the league name, logo, end time and a favourite
 * toggle. Taps on the toggle are throttled and forwarded to the optional onClickCollect callback.
 * The icon shows the bean's current state. The callback gets a minimal ObMatchBean with only the
 * collect flag and the game id, so the caller decides how the state changes.
 */
package com.alnonia.module_member.item.sport

import android.annotation.SuppressLint
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.loadImgSquare
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemOutrightsTitleBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.coremodel.bean.sport.OutrightsTitleBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

class OutrightsTitleItem(
    private val onClickCollect: ((ObMatchBean) -> Unit)? = null
) : BaseBindItemView<OutrightsTitleBean, ItemOutrightsTitleBinding>() {

    @SuppressLint("")
    override fun fillData(bean: OutrightsTitleBean,
                          holder: BaseViewHolder<ItemOutrightsTitleBinding>) {
        holder.viewBinding.apply {

            tvLeagueName.text = bean.league

            // hmed is turned into milliseconds with toLongMy and formatted with the shared
            // DateUtil.formatOverallSeven pattern, then placed after the end-time label.
            val timeEnd = TimeUtils.millis2String(bean.hmed.toLongMy(), DateUtil.formatOverallSeven())
            tvTime.text = R.string.结束时间.xmlToString() + "$timeEnd"

            val ivBinding = ivLeague
            ivBinding.loadImgSquare(bean.lurl)

            this.ivCollect.setImageResource(
                if (bean.isCollect) com.alnonia.module_member.R.drawable.icon_collect_sel
                else com.alnonia.module_member.R.drawable.icon_collect_normal
            )
            val ivCollect = this.ivCollect
            // Ignore repeated clicks within 600 ms
            ivCollect.setOnClickListener {
                // The tag keeps the time of the last accepted tap, and ignored taps don't refresh
                // it; with taps at 1000, 1400 and 1700 ms, the first passes, the second is dropped
                // (400 ≤ 600) and the third passes (700 > 600).
                val clickTime = ivCollect.getTag(com.cv.impl.R.id.id_tag_click)
                if (clickTime == null || System.currentTimeMillis() - clickTime.toString()
                        .toLong() > 600
                ) {
                    ivCollect.setTag(
                        com.cv.impl.R.id.id_tag_click, System.currentTimeMillis()
                    )
                    // The tag is updated even when onClickCollect is null; the payload's collect
                    // value depends on bean.collect being exactly true, so false and null take the
                    // same else branch.
                    onClickCollect?.invoke(
                        ObMatchBean(
                            collect = if (bean.collect == true) NPStringFog.decode("")
                            else NPStringFog.decode(""),
                            gameId = bean.gameId
                        )
                    )
                }
            }
        }
    }
}
