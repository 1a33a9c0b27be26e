/*
 * Binds one draw-result row: the name, a cover image, an issue label, up to seven number balls,
 * and an optional tap action. The issue label is built one way for the Chinese locale and another
 * way for the rest. The draw string is split by a decoded separator into ball values; a null or
 * blank string falls back to a seven-entry placeholder list. Each ball's background comes from
 * H6Utils by its integer value, and placeholder entries use the red icon. The row is only
 * clickable when a callback was passed to the constructor.
 */
package com.alnonia.module_member.item

import android.annotation.SuppressLint
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpOpen6hBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.invisible
import rdc.live.common.ext.pressEffectBgColor
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.to2point
import rdc.live.common.util.cp.H6Utils
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class CpOpen6HItem(private val onClickItem: ((item: Item)-> Unit)? = null) : BaseBindItemView<Item, ItemCpOpen6hBinding>() {
    @SuppressLint("")
    override fun fillData(item: Item, holder: BaseViewHolder<ItemCpOpen6hBinding>) {
        holder.viewBinding.run {
            tvName.text = item.lotteryName
            // Every row except the first shows the divider line.
            vLine.visibleGone(holder.layoutPosition != 0)
            ivCover.loadImgHorizontal(item.lotteryIcon, 1f)

            // In the Chinese locale the issue sits between a decoded prefix and suffix. Other
            // locales use the issue string resource, then a space, then the issue.
            if (DateUtil.isZH_CN()) {
                tvQi.text = NPStringFog.decode("") + item.issue + NPStringFog.decode("")
            } else {
                tvQi.text = R.string.期.xmlToString() + " " + item.issue
            }
            // takeIf turns a blank lotteryNo into null, so a blank or missing draw goes to the
            // placeholder list below.
            val listNum = item.lotteryNo?.takeIf { it.isNotBlank() }?.split(NPStringFog.decode(""))
                ?.toMutableList()

            // Placeholder balls when no draw numbers are available yet
            val listFus = listNum?.takeIf { it.isNotEmpty() } ?: mutableListOf(
                NPStringFog.decode(""), "", NPStringFog.decode(""), "", NPStringFog.decode(""), "", NPStringFog.decode("")
            )
            // Only indices 0–6 map to the seven ball views, and any entries after the seventh are
            // ignored.
            listFus.forEachIndexed { i, s ->
                when (i) {
                    0 -> tvNum1
                    1 -> tvNum2
                    2 -> tvNum3
                    3 -> tvNum4
                    4 -> tvNum5
                    5 -> tvNum6
                    6 -> tvNum7
                    else -> null
                }?.also {
                    // A blank entry, or one equal to the decoded marker, is shown as a red
                    // placeholder ball.
                    if (s.isBlank() || s == NPStringFog.decode("")) {
                        it.text = NPStringFog.decode("")
                        it.setBackgroundResource(R.drawable.icon_6h_red)
                    } else {
                        it.setBackgroundResource(H6Utils.getBgResByNumber(to2point(s).toDoubleMy().toInt()))
                        it.text = to2point(s).toDoubleMy().toInt().to2Num()
                    }
                }
            }

            // With no callback, the arrow is made invisible, press feedback is turned off, and any
            // listener left on the root is cleared.
            if (onClickItem == null) {
                ivMore.invisible()
                root.pressEffectDisable()
                root.setOnClickListener(null)
            } else {
                ivMore.visible()
                root.pressEffectBgColor()

                // The tap hands back the exact Item bound to this row.
                root.click {
                    onClickItem(item)
                }
            }
        }
    }
}
