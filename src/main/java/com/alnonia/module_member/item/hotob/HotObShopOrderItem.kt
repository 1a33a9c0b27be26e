/*
 * Binds one bet-order row from an ObBetResultListBean into its item view. A bean with linkInfo is
 * drawn as one leg of a parlay: isLinkFirst and isLinkLast decide which header, footer and divider
 * views show, so that consecutive legs look like one card. The title is built from the sport, the
 * match type and an optional match time. The status icon comes from the order-level code for a
 * parlay and from the bean's own code otherwise. Amounts are stored in hundredths and are divided
 * by 100 before formatting.
 */
package com.alnonia.module_member.item.hotob

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder

import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.to2pointUp
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHotObShopOrderBinding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils

import obfuse.NPStringFog

import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.visibleInvisible
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultListBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

class HotObShopOrderItem : BaseBindItemView<ObBetResultListBean, ItemHotObShopOrderBinding>() {

    @SuppressLint("")
    override fun fillData(bean: ObBetResultListBean, holder: BaseViewHolder<ItemHotObShopOrderBinding>) {
        val binding = holder.viewBinding
        // Every parlay leg carries linkInfo, so its presence alone separates parlay legs from
        // single bets.
        val isP = bean.linkInfo != null

        // A single bet shows both the header and the footer group. A three-leg parlay shows the
        // header only on leg one and the footer only on leg three, so the middle leg shows
        // neither.
        binding.groupSingleOrParlayFirst.visibleGone(!isP || bean.isLinkFirst)
        binding.groupSingleOrParlayLast.visibleGone(!isP || bean.isLinkLast)
        binding.groupParlay.visibleGone(isP)
        // The row at position 0 never gets a top divider, and neither does any parlay leg after
        // the first, so legs of one parlay are not split by it.
        binding.vLineTop.visibleGone(holder.layoutPosition != 0 && (!isP || bean.isLinkFirst))
        // The bottom line is shown on every parlay leg except the last, joining it to the next
        // leg; single bets never show it.
        binding.vLineBottom.visibleInvisible(isP && !bean.isLinkLast)

        // All parlay legs use the parlay icon whatever their sport; sports outside the four listed
        // fall back to the unknown icon.
        binding.ivIcon.setImageResource(
            if (isP) R.drawable.icon_188_chuan else when (bean.sportType) {
                ObSportType._足球 -> R.drawable.icon_188_football
                ObSportType._篮球 -> R.drawable.icon_188_basketball
                ObSportType._网球 -> R.drawable.icon_188_tennis
                ObSportType._棒球 -> R.drawable.icon_188_baseball
                else -> R.drawable.icon_188_unknown
            }
        )
        // Title order: the coloured sport name, a separator, then the match-type label (1, 2 or 3,
        // any other value uses the 其他 label).
        val title = SpannableStringBuilder().also { b ->
            b.append(
                SpanUtils.getSpanSimple(
                    when (bean.sportType) {
                        ObSportType._足球 -> xmlToString(rdc.l161.R.string.足球)
                        ObSportType._篮球 -> xmlToString(rdc.l161.R.string.篮球)
                        ObSportType._网球 -> xmlToString(rdc.l161.R.string.网球)
                        ObSportType._棒球 -> xmlToString(rdc.l161.R.string.棒球)
                        else -> xmlToString(rdc.l161.R.string.其他)
                    }, ColorUtil.parseColor(NPStringFog.decode(""))
                )
            )
            b.append(NPStringFog.decode(""))
            b.append(
                when (bean.matchType) {
                    1 -> xmlToString(rdc.l161.R.string.早盘)
                    2 -> xmlToString(rdc.l161.R.string.滚球)
                    3 -> xmlToString(rdc.l161.R.string.冠军)
                    else -> xmlToString(rdc.l161.R.string.其他)
                }
            )
            // A competitionTime of zero or below leaves the title without a date part.
            if (bean.competitionTime > 0) {
                b.append(NPStringFog.decode(""))
                b.append(TimeUtils.millis2String(bean.competitionTime, DateUtil.formatOverallData()))
            }
        }

        // Parlay legs read linkInfo's status so that every leg shows the whole order's result. A
        // null code falls back to a fixed default before the comparison.
        val status = if (isP) bean.linkInfo?.orderStatusCode ?: NPStringFog.decode("") else bean.orderStatusCode ?: NPStringFog.decode("")
        // Any code that matches neither of the two compared values gets the wait icon.
        binding.ivStatus.setImageResource(
            if (status == NPStringFog.decode("")) R.drawable.icon_ob_suc
            else if (status == NPStringFog.decode("")) R.drawable.icon_ob_fail else R.drawable.icon_ob_wait
        )


        // The roles of the two title views swap here: a parlay puts its summary in tvTitleParlay
        // and the leg title in tvTitle, while a single bet puts the sport title in tvTitleParlay.
        if (isP) {
            // The local copy allows a smart cast; isP already implies linkInfo was non-null when
            // it was read above.
            val linkInfo = bean.linkInfo
            if (linkInfo != null) {
                // The unit word depends on the count: seriesSum 3 uses the 注s string and seriesSum
                // 1 uses the 注d string.
                binding.tvTitleParlay.text = "${xmlToString(rdc.l161.R.string.串关)} ${linkInfo.seriesSum}${if (linkInfo.seriesSum > 1) xmlToString(rdc.l161.R.string.注s) else xmlToString(rdc.l161.R.string.注d)} ${linkInfo.seriesValue}"
                // A stored value of 12345 displays as 123.45. The stake goes through to2pointUp,
                // while the maximum win below goes through to2pointDown.
                binding.tvR3.text = (linkInfo.totalBetAmount.toDoubleMy() / 100.0).to2pointUp()
                binding.tvR4.text = (linkInfo.totalMaxWin.toDoubleMy() / 100.0).to2pointDown()
            }
            binding.tvTitle.text = title
        } else {
            binding.tvTitleParlay.text = title
            binding.tvR3.text = (bean.betMoney.toDoubleMy() / 100.0).to2pointUp()
            binding.tvR4.text = (bean.maxWinMoney.toDoubleMy() / 100.0).to2pointDown()
        }

        binding.tvL1.text = bean.playName
        // A null matchInfo leaves the view's text null; otherwise one fixed substring is removed.
        binding.tvVS.text = bean.matchInfo?.replace(NPStringFog.decode(""), "")
        // The option name, two fixed pieces and the odds are joined in that order; null odds use a
        // fixed fallback.
        binding.tvL2.text = SpannableStringBuilder().append(bean.playOptionName)
            .append(NPStringFog.decode(""))
            .append(NPStringFog.decode(""))
            .append(bean.oddsValues ?: NPStringFog.decode(""))
    }
}
